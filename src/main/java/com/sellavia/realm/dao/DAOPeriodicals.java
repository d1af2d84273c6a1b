/*
 * Reads Periodicals records, and for date matching PeriodicalsIssue records, from Realm using the
 * application context, and turns them into PeriodicalsDTO or PeriodicalOrBookDTO objects. Most
 * list methods snapshot the caller's current list, clear it, and rebuild it through
 * setPeriodicalInList. That helper keeps the earlier DTO instance for any periodical whose
 * download has started, so the state held in that object survives a refresh. Each method opens its
 * own Realm and closes it in finally. On an exception it cancels any open transaction and
 * otherwise discards the error, leaving the list as far as it got.
 */
package com.sellavia.realm.dao;

import android.content.Context;

import com.sellavia.MyApplication;
import com.sellavia.dto.PeriodicalOrBookDTO;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.Periodicals;
import com.sellavia.realm.model.PeriodicalsIssue;
import com.sellavia.utilities.ConstantStrings;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class DAOPeriodicals
{

    public static final String TAG = DAOPeriodicals.class.getSimpleName();

    /**
     * Selects periodicals that are not wishlisted and whose isDeleted string is not "true". The
     * group wraps the two conditions, so they are combined with AND.
     */
    public static void getUserPeriodicals(ArrayList<PeriodicalsDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            RealmResults<Periodicals> periodicalsList = realm.where(Periodicals.class).beginGroup()
                    .equalTo("isWishlisted", false).notEqualTo("isDeleted",
                            "true").endGroup().findAll();
            // The snapshot must be taken before clearing, because setPeriodicalInList searches it
            // for DTOs whose download is in progress.
            ArrayList<PeriodicalsDTO> oldList = new ArrayList<>();
            oldList.addAll(periodicalsDTOList);
            periodicalsDTOList.clear();

            setPeriodicalInList(periodicalsDTOList, oldList, periodicalsList);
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
    }

    /**
     * Runs the same query and rebuild as getUserPeriodicals. No issue-based filtering happens
     * here.
     */
    public static void getUserPeriodicalsThatContainsIssues(ArrayList<PeriodicalsDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            RealmResults<Periodicals> periodicalsList = realm.where(Periodicals.class).beginGroup()
                    .equalTo("isWishlisted", false).notEqualTo("isDeleted",
                            "true").endGroup().findAll();
            ArrayList<PeriodicalsDTO> oldList = new ArrayList<>();
            oldList.addAll(periodicalsDTOList);
            periodicalsDTOList.clear();

            setPeriodicalInList(periodicalsDTOList, oldList, periodicalsList);
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }

    /**
     * Returns a DTO for the periodical with this periodicalsID, or null when none matches or the
     * query fails.
     */
    public static PeriodicalsDTO getUserPeriodicalById(String periodicalId)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            Periodicals periodicals = realm.where(Periodicals.class).equalTo("periodicalsID", periodicalId).findFirst();
            if (periodicals == null)
            {
                // Returning from inside try still runs finally, so the Realm is closed on this
                // path too.
                return null;
            }
            PeriodicalsDTO periodicalsDTO = getPeriodicalsDTO(periodicals);

            return periodicalsDTO;
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
        return null;
    }

    /**
     * Counts wishlisted periodicals and returns 0 if the query throws.
     */
    public static int getNumberOfWishListedItems()
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        int size = 0;
        try
        {
            RealmResults<Periodicals> list = realm.where(Periodicals.class).equalTo("isWishlisted", true).findAll();
            return list.size();
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
        return size;
    }

    /**
     * The query has no isDeleted condition. Freshly built DTOs that are deleted are still dropped
     * by setPeriodicalInList, but a reused in-progress DTO is kept.
     */
    public static void getUserWishListedPeriodicals(ArrayList<PeriodicalsDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            RealmResults<Periodicals> periodicalsList = realm.where(Periodicals.class).equalTo("isWishlisted", true).findAll();
            ArrayList<PeriodicalsDTO> oldList = new ArrayList<>();
            oldList.addAll(periodicalsDTOList);
            periodicalsDTOList.clear();

            setPeriodicalInList(periodicalsDTOList, oldList, periodicalsList);
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }

    }

    public static void getUsersPeriodicalsSortedByDate(ArrayList<PeriodicalsDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            RealmResults<Periodicals> periodicalsList = realm.where(Periodicals.class).beginGroup()
                    .equalTo("isWishlisted", false).notEqualTo("isDeleted",
                            "true").endGroup().findAll();

            // setPeriodicalInList keeps the result order, so the caller's list ends up with the
            // earliest purchasedDate first.
            periodicalsList = periodicalsList.sort("purchasedDate", Sort.ASCENDING);

            ArrayList<PeriodicalsDTO> oldList = new ArrayList<>();
            oldList.addAll(periodicalsDTOList);
            periodicalsDTOList.clear();

            setPeriodicalInList(periodicalsDTOList, oldList, periodicalsList);
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }

    /**
     * Orders periodicals with isOffline true and not deleted ahead of those with isOffline false.
     * The second query has no deleted filter of its own.
     */
    public static void getUserPeriodicalsDownloadedFirst(ArrayList<PeriodicalsDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            RealmResults<Periodicals> downloadedPeriodicals = realm.where(Periodicals.class).beginGroup()
                    .equalTo("isOffline", true).notEqualTo("isDeleted",
                            "true").endGroup().findAll();

            RealmResults<Periodicals> offlinePeriodicals = realm.where(Periodicals.class)
                    .equalTo("isOffline", false).findAll();

            // The caller's list is not cleared first, so these DTOs are appended after its
            // existing entries.
            for (int i = 0; i < downloadedPeriodicals.size(); i++)
            {
                periodicalsDTOList.add(getPeriodicalsDTO(downloadedPeriodicals.get(i)));
            }

            for (int i = 0; i < offlinePeriodicals.size(); i++)
            {
                periodicalsDTOList.add(getPeriodicalsDTO(offlinePeriodicals.get(i)));
            }

            // The snapshot holds the caller's original entries followed by the freshly built ones.
            // checkIfExistInList returns the first match whose download has started, so an
            // original entry takes precedence over a newly built duplicate.
            ArrayList<PeriodicalsDTO> oldList = new ArrayList<>();
            oldList.addAll(periodicalsDTOList);
            periodicalsDTOList.clear();

            // Two passes over one cleared list put every downloaded result before every
            // not-offline result.
            setPeriodicalInList(periodicalsDTOList, oldList, downloadedPeriodicals);
            setPeriodicalInList(periodicalsDTOList, oldList, offlinePeriodicals);

        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }

    /**
     * Queries every periodical with no wishlist or deleted filter, sorted by name in descending
     * order. Deleted entries are filtered only when freshly built inside setPeriodicalInList.
     */
    public static void getUserPeriodicalsSortedByAuthor(ArrayList<PeriodicalsDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            RealmResults<Periodicals> periodicalsList = realm.where(Periodicals.class).findAll();

            periodicalsList = periodicalsList.sort("name", Sort.DESCENDING);

            ArrayList<PeriodicalsDTO> oldList = new ArrayList<>();
            oldList.addAll(periodicalsDTOList);
            periodicalsDTOList.clear();

            setPeriodicalInList(periodicalsDTOList, oldList, periodicalsList);
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }


    /**
     * For each non-wishlisted, non-deleted periodical, finds the first issue whose purchaseDate
     * equals the given value exactly and whose periodicalID matches. It appends a merged DTO for
     * each hit without clearing the list first. This runs one issue query per periodical.
     */
    public static void getPeriodicalsMatchDate(Context context, long purchasedDate, ArrayList<PeriodicalsDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(context);
        try
        {
            RealmResults<Periodicals> periodicals = realm.where(Periodicals.class).beginGroup().equalTo("isWishlisted", false).notEqualTo("isDeleted",
                    "true").endGroup().findAll();
            PeriodicalsIssue periodicalsIssue;
            for (int i = 0; i < periodicals.size(); i++)
            {
                Periodicals periodical = periodicals.get(i);
                periodicalsIssue = realm.where(PeriodicalsIssue.class).equalTo("purchaseDate", purchasedDate).equalTo("periodicalID", periodical.getPeriodicalsID()).findFirst();
                if (periodicalsIssue != null)
                {
                    PeriodicalsDTO periodicalsIssueDTO = getPeriodicalsDTO(periodicalsIssue, periodical);
                    periodicalsIssueDTO.setPurchasedDate(periodicalsIssue.getPurchaseDate());
                    periodicalsDTOList.add(periodicalsIssueDTO);
                }
            }
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }

    /**
     * Walks the results in order. For each one it adds the reused in-progress DTO when one exists,
     * or otherwise a new DTO, but only if isDeleted is non-null and not "true". For example,
     * isDeleted null is dropped, "false" is kept and "true" is dropped. Reused DTOs are added
     * whatever their deleted value.
     */
    private static void setPeriodicalInList(ArrayList<PeriodicalsDTO> periodicalsDTOList, ArrayList<PeriodicalsDTO> oldList,
                                            RealmResults<Periodicals> periodicalsList)
    {
        for (int i = 0; i < periodicalsList.size(); i++)
        {
            Periodicals eachPeriodicals = periodicalsList.get(i);
            PeriodicalsDTO existEntity = checkIfExistInList(oldList, eachPeriodicals);
            if (existEntity != null)
            {
                periodicalsDTOList.add(existEntity);
            } else
            {
                PeriodicalsDTO periodicalsDTO = getPeriodicalsDTO(eachPeriodicals);
                // A null isDeleted fails the first check, so records without that field set are
                // left out.
                if (periodicalsDTO.getIsDeleted() != null && !periodicalsDTO.getIsDeleted().equals("true"))
                {
                    periodicalsDTOList.add(periodicalsDTO);
                }
            }
        }
    }

    /**
     * Returns the first old DTO with the same periodicalsID whose download has started. A matching
     * ID without a started download does not stop the search. Returns null when nothing qualifies.
     */
    private static PeriodicalsDTO checkIfExistInList(ArrayList<PeriodicalsDTO> oldList, Periodicals periodicals)
    {
        for (PeriodicalsDTO item : oldList)
        {
            if (item.getPeriodicalsID().equals(periodicals.getPeriodicalsID()))
            {
                if (item.isDownloadingProccessStarts())
                {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * Appends every periodical with isOffline true, deleted or not, without clearing the caller's
     * list.
     */
    public static void getDownloadedPeriodicals(ArrayList<PeriodicalOrBookDTO> periodicalsDTOList)
    {

        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
        try
        {

            RealmResults<Periodicals> downloadedPeriodicalsRealmResults = realm.where(Periodicals.class).equalTo("isOffline", true).findAll();
            for (Periodicals eachPeriodicalsItem : downloadedPeriodicalsRealmResults)
            {
                periodicalsDTOList.add(getDownloadedPeriodicalsDTO(eachPeriodicalsItem));
            }

        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }


    /**
     * isDeleted is stored as a string, so this matches the literal "true". It reuses the
     * downloaded-item mapper for the output.
     */
    public static void getDeletedPeriodicals(ArrayList<PeriodicalOrBookDTO> periodicalsDTOList)
    {
        Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

        try
        {
            RealmResults<Periodicals> DeletedPeriodicalsRealmResults = realm.where(Periodicals.class).equalTo("isDeleted", "true").findAll();
            for (Periodicals eachDeletedPeriodicalsItem : DeletedPeriodicalsRealmResults)
            {
                periodicalsDTOList.add(getDownloadedPeriodicalsDTO(eachDeletedPeriodicalsItem));
            }
        } catch (Exception e)
        {
            if (realm.isInTransaction())
                realm.cancelTransaction();
        } finally
        {
            if (null != realm)
            {
                realm.close();
            }
        }
    }

    /**
     * Merges the two records. Category, content type, language, name, publisher and ID come from
     * the periodical, while location, thumbnail, deleted and offline state, store URL and purchase
     * date come from the issue. Wishlisted is forced to false, and LatestIssueID is set to this
     * issue's ID.
     */
    private static PeriodicalsDTO getPeriodicalsDTO(PeriodicalsIssue periodicalsIssue, Periodicals periodical)
    {
        PeriodicalsDTO periodicalsIssuetDTO = new PeriodicalsDTO();
        periodicalsIssuetDTO.setCategory(periodical.getCategory());
        periodicalsIssuetDTO.setContentType(periodical.getContentType());
        periodicalsIssuetDTO.setLanguage(periodical.getLanguage());
        periodicalsIssuetDTO.setName(periodical.getName());
        periodicalsIssuetDTO.setLocationOnSD(periodicalsIssue.getLocationOnSDCard());
        periodicalsIssuetDTO.setThumbnail(periodicalsIssue.getThumbnail());
        periodicalsIssuetDTO.setIsDeleted(periodicalsIssue.getIsDeleted());
        periodicalsIssuetDTO.setPurchasedDate(periodicalsIssue.getPurchaseDate());
        periodicalsIssuetDTO.setIsWishlisted(false);
        periodicalsIssuetDTO.setStoreURL(periodicalsIssue.getStoreURL());
        periodicalsIssuetDTO.setPublisherID(periodical.getPublisherID());
        periodicalsIssuetDTO.setPeriodicalsID(periodical.getPeriodicalsID());
        periodicalsIssuetDTO.setLatestIssueID(periodicalsIssue.getID());
        periodicalsIssuetDTO.setIsOffline(periodicalsIssue.getIsOffline());
        return periodicalsIssuetDTO;
    }

    /**
     * Builds a PeriodicalOrBookDTO tagged with ConstantStrings.PERIODICAL so that it can share a
     * list with books. Both location fields are filled from getIsssueLocationInSD.
     */
    private static PeriodicalOrBookDTO getDownloadedPeriodicalsDTO(Periodicals periodical)
    {
        PeriodicalOrBookDTO periodicalsIssueDTO = new PeriodicalOrBookDTO();
        periodicalsIssueDTO.setCategory(periodical.getCategory());
        periodicalsIssueDTO.setItemType(ConstantStrings.PERIODICAL);
        periodicalsIssueDTO.setContentType(periodical.getContentType());
        periodicalsIssueDTO.setLanguage(periodical.getLanguage());
        periodicalsIssueDTO.setName(periodical.getName());
        periodicalsIssueDTO.setLocationOnSD(periodical.getIsssueLocationInSD());
        periodicalsIssueDTO.setThumbnailURL(periodical.getThumbnail());
        periodicalsIssueDTO.setIsDeleted(periodical.getIsDeleted());
        periodicalsIssueDTO.setPurchasedDate(periodical.getPurchasedDate());
        periodicalsIssueDTO.setIsWishlisted(periodical.isWishlisted());
        periodicalsIssueDTO.setStoreURL(periodical.getStoreURL());
        periodicalsIssueDTO.setPublisherID(periodical.getPublisherID());
        periodicalsIssueDTO.setID(periodical.getPeriodicalsID());
        periodicalsIssueDTO.setIsssueLocationInSD(periodical.getIsssueLocationInSD());
        periodicalsIssueDTO.setLatestIssueID(periodical.getLastIssueID());
        periodicalsIssueDTO.setIsOffline(periodical.isOffline());
        return periodicalsIssueDTO;
    }

    /**
     * Builds the same fields as getDownloadedPeriodicalsDTO, but as a PeriodicalsDTO without an
     * item type. The periodical's ID goes to setPeriodicalsID.
     */
    private static PeriodicalsDTO getPeriodicalsDTO(Periodicals periodical)
    {
        PeriodicalsDTO periodicalsIssueDTO = new PeriodicalsDTO();
        periodicalsIssueDTO.setCategory(periodical.getCategory());
        periodicalsIssueDTO.setContentType(periodical.getContentType());
        periodicalsIssueDTO.setLanguage(periodical.getLanguage());
        periodicalsIssueDTO.setName(periodical.getName());
        periodicalsIssueDTO.setLocationOnSD(periodical.getIsssueLocationInSD());
        periodicalsIssueDTO.setThumbnail(periodical.getThumbnail());
        periodicalsIssueDTO.setIsDeleted(periodical.getIsDeleted());
        periodicalsIssueDTO.setPurchasedDate(periodical.getPurchasedDate());
        periodicalsIssueDTO.setIsWishlisted(periodical.isWishlisted());
        periodicalsIssueDTO.setStoreURL(periodical.getStoreURL());
        periodicalsIssueDTO.setPublisherID(periodical.getPublisherID());
        periodicalsIssueDTO.setPeriodicalsID(periodical.getPeriodicalsID());
        periodicalsIssueDTO.setIsssueLocationInSD(periodical.getIsssueLocationInSD());
        periodicalsIssueDTO.setLatestIssueID(periodical.getLastIssueID());
        periodicalsIssueDTO.setIsOffline(periodical.isOffline());
        return periodicalsIssueDTO;
    }
}
