/*
 * Reads PeriodicalsIssue records from the Realm returned by RealmObject and turns each one into a
 * plain PeriodicalsDTO through the private mapper at the bottom. Each public method opens its own
 * Realm, runs one query, maps the live results to DTOs and then closes the Realm in finally, so
 * callers never receive Realm-managed objects. The list methods clear and refill a list that the
 * caller passes in. The single-item methods return null when nothing matches or the query throws.
 * Exceptions are swallowed, and only the list methods log them.
 */
package com.sellavia.realm.dao;

import android.content.Context;
import android.util.Log;

import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.PeriodicalsIssue;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class DAOPeriodicalIssue2
{

    public static final String TAG = DAOPeriodicalIssue.class.getSimpleName();


    /**
     * Replaces the caller's list with every stored issue, newest IssueDate first.
     */
    public static void getUserPeriodicalIssue(ArrayList<PeriodicalsDTO> periodicalsDTOList, Context context)
    {
        // The list is cleared before the query, so on failure the caller gets an empty or partly
        // filled list, never its old contents.
        periodicalsDTOList.clear();
        Realm realm = RealmObject.getRealmObject(context);
        try
        {
            // The field names in these queries are plain strings and must match the model exactly.
            // A mismatch throws, which the catch swallows.
            RealmResults<PeriodicalsIssue> periodicalsIssueList = realm.where(PeriodicalsIssue.class).findAll().sort("IssueDate",
                    Sort.DESCENDING);
            for (int i = 0; i < periodicalsIssueList.size(); i++)
            {
                periodicalsDTOList.add(getPeriodicalsIssueDTO(periodicalsIssueList.get(i)));
            }
            Log.i(TAG, "getUserPeriodicalIssue");
        } catch (Exception e)
        {
            realm.close();
            Log.e(TAG, e + "getUserPeriodicalIssue ");
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }

    /**
     * Sorting ascending by purchaseDate and taking the last element gives the most recent
     * purchase. With dates 10, 30 and 20, the order is 10, 20, 30 and index size-1 yields 30.
     */
    public static PeriodicalsDTO getUserPeriodicalLatestIssue(Context context, String periodicalId)
    {
        Realm realm = RealmObject.getRealmObject(context);

        PeriodicalsDTO latestIssue = null;
        try
        {
            RealmResults<PeriodicalsIssue> periodicalsIssueList = realm.where(PeriodicalsIssue.class).equalTo("periodicalID", periodicalId)
                    .findAll().sort("purchaseDate", Sort.ASCENDING);

            if (periodicalsIssueList.size() > 0)
            {
                latestIssue = getPeriodicalsIssueDTO(periodicalsIssueList.get((periodicalsIssueList.size() - 1)));
            }
        } catch (Exception e)
        {
            // The query here opens no transaction, so this only cancels one left open on the same
            // Realm instance.
            if (realm.isInTransaction())
            {
                if (realm.isInTransaction())
                    realm.cancelTransaction();
            }
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }

        return latestIssue;
    }


    /**
     * Sorting descending and taking the last element gives the earliest purchase. With dates 10,
     * 30 and 20, the order is 30, 20, 10 and index size-1 yields 10.
     */
    public static PeriodicalsDTO getUserPeriodicalOldestIssue(Context context, String periodicalId)
    {
        Realm realm = RealmObject.getRealmObject(context);

        PeriodicalsDTO oldestIssue = null;
        try
        {
            RealmResults<PeriodicalsIssue> periodicalsIssueList = realm.where(PeriodicalsIssue.class).equalTo("periodicalID", periodicalId)
                    .findAll().sort("purchaseDate", Sort.DESCENDING);

            if (periodicalsIssueList.size() > 0)
            {
                oldestIssue = getPeriodicalsIssueDTO(periodicalsIssueList.get((periodicalsIssueList.size() - 1)));
            }
        } catch (Exception e)
        {
            if (realm.isInTransaction())
            {
                if (realm.isInTransaction())
                    realm.cancelTransaction();
            }
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }

        return oldestIssue;
    }

    /**
     * Looks an issue up by its own ID field. findFirst returns null when nothing matches, and that
     * null is returned unchanged.
     */
    public static PeriodicalsDTO getUserPeriodicalIssueById(Context context, String periodicalsID)
    {
        Realm realm = RealmObject.getRealmObject(context);
        PeriodicalsDTO periodicalsDTO = null;
        try
        {

            PeriodicalsIssue issueResult = realm.where(PeriodicalsIssue.class).equalTo("ID", periodicalsID).findFirst();

            if (issueResult != null)
            {
                periodicalsDTO = getPeriodicalsIssueDTO(issueResult);
            }

        } catch (Exception e)
        {
            if (realm.isInTransaction())
            {
                if (realm.isInTransaction())
                    realm.cancelTransaction();
            }

            // Guarantees that a failed lookup reports null to the caller.
            periodicalsDTO = null;
        } finally
        {
            if (realm != null)
            {
                realm.close();
            }
        }
        return periodicalsDTO;

    }

    /**
     * Matches IssueDate by exact string equality, so the filter value must be formatted the same
     * way as the stored dates. No sort is applied.
     */
    public static void getUserPeriodicalIssueByDate(ArrayList<PeriodicalsDTO> periodicalsDTOList, Context context,
                                                    String vFilterDate)
    {

        periodicalsDTOList.clear();
        Realm realm = RealmObject.getRealmObject(context);
        try
        {
            RealmResults<PeriodicalsIssue> periodicalsIssueList = realm.where(PeriodicalsIssue.class).equalTo("IssueDate", vFilterDate)
                    .findAll();
            for (int i = 0; i < periodicalsIssueList.size(); i++)
            {
                periodicalsDTOList.add(getPeriodicalsIssueDTO(periodicalsIssueList.get(i)));
            }
            Log.i(TAG, "getUserPeriodicalIssue");
        } catch (Exception e)
        {
            realm.close();
            Log.e(TAG, e + "getUserPeriodicalIssue ");
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }

    }


    /**
     * Copies the issue's fields into a new DTO, using Title as the name. Both PeriodicalsID and
     * LatestIssueID receive the issue's own ID, so the DTO stands for the issue itself and not for
     * its parent periodical.
     */
    private static PeriodicalsDTO getPeriodicalsIssueDTO(PeriodicalsIssue periodicalsIssue)
    {
        PeriodicalsDTO periodicalsDTO = new PeriodicalsDTO();
        periodicalsDTO.setName(periodicalsIssue.getTitle());
        periodicalsDTO.setEncryptionKey(periodicalsIssue.getEncryptionKey());
        periodicalsDTO.setPeriodicalsID(periodicalsIssue.getID());
        periodicalsDTO.setStoreURL(periodicalsIssue.getStoreURL());
        periodicalsDTO.setThumbnail(periodicalsIssue.getThumbnail());
        periodicalsDTO.setIsDeleted(periodicalsIssue.getIsDeleted());
        periodicalsDTO.setIsOffline(periodicalsIssue.getIsOffline());
        periodicalsDTO.setContentType(periodicalsIssue.getContentType());
        periodicalsDTO.setLocationOnSD(periodicalsIssue.getLocationOnSDCard());
        periodicalsDTO.setIssueDate(periodicalsIssue.getIssueDate());
        periodicalsDTO.setLatestIssueID(periodicalsIssue.getID());
        periodicalsDTO.setPurchasedDate(periodicalsIssue.getPurchaseDate());

        return periodicalsDTO;
    }

}
