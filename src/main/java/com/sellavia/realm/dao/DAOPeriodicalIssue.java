/*
 * Reads PeriodicalsIssue rows from Realm using the caller's Context and returns them as
 * PeriodicalsIssueDTO copies built by getPeriodicalsIssueDTO. Each public method opens its own
 * Realm and converts the rows before the finally block closes it. On an exception it cancels any
 * open transaction and returns null. Lists come back empty rather than null when no row matches,
 * while the single-issue lookups return null both when nothing matches and when the read fails.
 */
package com.sellavia.realm.dao;

import android.content.Context;
import android.util.Log;

import com.sellavia.dto.PeriodicalsIssueDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.PeriodicalsIssue;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class DAOPeriodicalIssue {

	public static final String TAG = DAOPeriodicalIssue.class.getSimpleName();

	/**
	 * Returns every issue whose periodicalID equals the argument, in query order, and logs how
	 * many there were.
	 */
	public static ArrayList<PeriodicalsIssueDTO> getUserPeriodicalIssue(
			Context context, String periodicalId) {

		Realm realm = RealmObject.getRealmObject(context);
		try {
			RealmResults<PeriodicalsIssue> periodicalIssue = realm
					.where(PeriodicalsIssue.class)
					.equalTo("periodicalID", periodicalId).findAll();

			ArrayList<PeriodicalsIssueDTO> periodicalsIssueList = new ArrayList<PeriodicalsIssueDTO>();
			for (int i = 0; i < periodicalIssue.size(); i++) {
				PeriodicalsIssueDTO periodicalsIssueDTO = (getPeriodicalsIssueDTO(periodicalIssue
						.get(i)));

				periodicalsIssueList.add(periodicalsIssueDTO);
			}


			Log.i(TAG, periodicalsIssueList.size() + " getUserPeriodicalIssue");

			return periodicalsIssueList;

		} catch (Exception exception) {
			if (realm.isInTransaction())
				realm.cancelTransaction();
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
		return null;
	}

	/**
	 * Unfiltered variant that returns every stored issue of every periodical.
	 */
	public static ArrayList<PeriodicalsIssueDTO> getUserPeriodicalIssue(
			Context context) {

		Realm realm = RealmObject.getRealmObject(context);
		try {
			RealmResults<PeriodicalsIssue> periodicalIssue = realm
					.where(PeriodicalsIssue.class).findAll();

			ArrayList<PeriodicalsIssueDTO> periodicalsIssueList = new ArrayList<PeriodicalsIssueDTO>();
			for (int i = 0; i < periodicalIssue.size(); i++) {
				PeriodicalsIssueDTO periodicalsIssueDTO = (getPeriodicalsIssueDTO(
						periodicalIssue.get(i)));

				periodicalsIssueList.add(periodicalsIssueDTO);
			}


			Log.i(TAG, periodicalsIssueList.size() + " getUserPeriodicalIssue");

			return periodicalsIssueList;

		} catch (Exception exception) {
			if (realm.isInTransaction())
				realm.cancelTransaction();
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
		return null;
	}

	/**
	 * Sorts the periodical's issues by purchaseDate ascending and takes the last one, the most
	 * recent purchase; dates 1, 5 and 9 return the issue dated 9.
	 */
	public static PeriodicalsIssueDTO getUserPeriodicalLatestIssue(
			Context context, String userPeriodicalS3ID) {

		Realm realm = RealmObject.getRealmObject(context);
		try {
			RealmResults<PeriodicalsIssue> periodicalsIssues = realm
					.where(PeriodicalsIssue.class)
					.equalTo("periodicalID", userPeriodicalS3ID).findAll()
					.sort("purchaseDate", Sort.ASCENDING);
			if (periodicalsIssues.size() > 0) {
				return getPeriodicalsIssueDTO(periodicalsIssues.get(periodicalsIssues
						.size() - 1));
			}
		} catch (Exception e) {
			if (realm.isInTransaction())
				realm.cancelTransaction();
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
		return null;
	}

	/**
	 * Sorts descending and takes the last one, which gives the earliest purchase: dates 1, 5 and 9
	 * become 9, 5, 1 and the issue dated 1 is returned. An empty result skips the read and returns
	 * null.
	 */
	public static PeriodicalsIssueDTO getUserPeriodicalOldestIssue(
			Context context, String userPeriodicalS3ID) {

		Realm realm = RealmObject.getRealmObject(context);
		try {
			RealmResults<PeriodicalsIssue> periodicalsIssues = realm
					.where(PeriodicalsIssue.class)
					.equalTo("periodicalID", userPeriodicalS3ID).findAll()
					.sort("purchaseDate", Sort.DESCENDING);
			if (periodicalsIssues.size() > 0) {
				return getPeriodicalsIssueDTO(periodicalsIssues.get(periodicalsIssues
						.size() - 1));
			}
		} catch (Exception e) {
			if (realm.isInTransaction())
				realm.cancelTransaction();
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
		return null;
	}

	/**
	 * Matches the ID column, not periodicalID, and returns the first hit or null.
	 */
	public static PeriodicalsIssueDTO getUserPeriodicalIssueById(
			Context context, String periodicalId) {

		Realm realm = RealmObject.getRealmObject(context);
		try {
			PeriodicalsIssue periodicalIssue = realm
					.where(PeriodicalsIssue.class).equalTo("ID", periodicalId)
					.findFirst();

			if (periodicalIssue != null) {

				return (getPeriodicalsIssueDTO(periodicalIssue));
			}
		} catch (Exception exception) {
			if (realm.isInTransaction())
				realm.cancelTransaction();
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
		return null;
	}

	/**
	 * Copies the listed fields one to one, so a field added to PeriodicalsIssue stays out of the
	 * DTO until a line for it is added here.
	 */
	private static PeriodicalsIssueDTO getPeriodicalsIssueDTO(
			PeriodicalsIssue databaseModel) {
		PeriodicalsIssueDTO daoItem = new PeriodicalsIssueDTO();

		daoItem.setEncryptionKey(databaseModel.getEncryptionKey());
		daoItem.setID(databaseModel.getID());

		daoItem.setPeriodicalID(databaseModel.getPeriodicalID());
		daoItem.setStoreURL(databaseModel.getStoreURL());
		daoItem.setThumbnail(databaseModel.getThumbnail());

		daoItem.setIsDeleted(databaseModel.getIsDeleted());
		daoItem.setIsOffline(databaseModel.getIsOffline());

		daoItem.setContentPrice(databaseModel.getContentPrice());
		daoItem.setLocationOnSDCard(databaseModel.getLocationOnSDCard());
		daoItem.setPurchaseDate(databaseModel.getPurchaseDate());
		daoItem.setSizeInBytes(databaseModel.getSizeInBytes());

		return daoItem;
	}
}
