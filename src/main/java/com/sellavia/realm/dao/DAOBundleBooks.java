/*
 * Reads the BundleBooks rows of one bundle from Realm and turns them into BooksDTO or
 * PeriodicalOrBookDTO objects for the caller. The list methods take an ArrayList owned by the
 * caller, copy it to a snapshot, clear it and refill it in the chosen order through setBookInList.
 * setBookInList keeps an earlier DTO only when checkIfMExistInList finds it mid-download, so
 * download state survives a refresh. Every public method opens its own Realm, reads values into
 * DTOs before the finally block closes it, and on an exception cancels any open transaction and
 * returns quietly.
 */
package com.sellavia.realm.dao;

import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.dto.BooksDTO;
import com.sellavia.dto.PeriodicalOrBookDTO;
import com.sellavia.realm.RealmObject;
import com.sellavia.realm.model.BundleBooks;
import com.sellavia.utilities.ConstantStrings;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and a log tag, so calls share no state beyond the Realm each one opens
 * and closes itself.
 */
public class DAOBundleBooks {

	public static final String TAG = DAOBundleBooks.class.getSimpleName();

	/**
	 * Orders one bundle's collection books in three groups: offline copies first, then online
	 * non-wishlisted books with priority 1 or more in ascending priority, then online
	 * non-wishlisted books with priority 0. For example, offline A plus online B(3), C(0) and D(1)
	 * gives A, D, B, C. An online book with a negative priority matches neither of the later
	 * queries and is left out. If bookList is null, ArrayList.addAll throws a
	 * NullPointerException, which the catch swallows.
	 */
	public static void getBundleBooks(ArrayList<BooksDTO> bookList,String bandleID) {

		if(bookList!=null){

		}

		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		try {
			// downloaded books first, then prioritised books by priority, then books without priority
			RealmResults<BundleBooks> libraryDownloaded = realm.where(BundleBooks.class)
					.beginGroup()
					.equalTo("isOffline", true)
					.equalTo("BorrowBundleId",bandleID)
					.equalTo("isDeleted",false)
					.equalTo("isFromCollections",true)
					.endGroup()
					.findAll();


			// The offline query above does not test isWishListed, so a downloaded wishlisted book
			// still leads the list.
			RealmResults<BundleBooks> library = realm.where(BundleBooks.class)
                    .beginGroup()
                    .equalTo("isOffline", false)
					.equalTo("isWishListed",false)
					.equalTo("BorrowBundleId",bandleID)
					.equalTo("isDeleted",false)
					.equalTo("isFromCollections",true)
                    .greaterThanOrEqualTo("Periority", 1)
                    .endGroup()
					.findAllSorted("Periority", Sort.ASCENDING);


			RealmResults<BundleBooks> libraryDownloaded0 = realm.where(BundleBooks.class)
                    .beginGroup()
					.equalTo("isOffline", false)
					.equalTo("isWishListed",false)
					.equalTo("BorrowBundleId",bandleID)
					.equalTo("isDeleted", false)
					.equalTo("isFromCollections",true)
					.equalTo("Periority", 0)
                    .endGroup()
                    .findAll();

			// The snapshot is taken before clearing so that checkIfMExistInList can still find
			// DTOs whose downloads are running; clearing first would lose them.
			ArrayList<BooksDTO> excisitingList = new ArrayList<BooksDTO>();
			excisitingList.addAll(bookList);
			bookList.clear(); 
			
            // Each call appends to bookList, so the order of these three calls fixes the order of
            // the groups in the result.
            setBookInList(bookList, excisitingList, libraryDownloaded);
			setBookInList(bookList,excisitingList,library);
			setBookInList(bookList,excisitingList,libraryDownloaded0);

		} catch (Exception exception) {
			// Only reads happen in this method, so a transaction is normally not open here; after
			// a failure bookList may be empty or partly rebuilt, and the caller is not told.
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		} finally {
			// The RealmResults above cannot be used once the Realm is closed, which is why only
			// DTOs leave the method.
			if (realm != null) {
				realm.close();
				
			}
		}
	
	}

	/**
	 * Lists every non-deleted, non-wishlisted collection book of the bundle, whether offline or
	 * not, ordered by purchasedDate from earliest to latest. It reuses in-progress DTOs in the
	 * same way as the other list methods, and it logs failures before swallowing them.
	 */
	public static void getBundleBooksSortedByDate(ArrayList<BooksDTO> bookList,String bundleId) {
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());

		try{
			RealmResults<BundleBooks> allbundlebooks = realm.where(BundleBooks.class)
					.equalTo("isWishListed",false)
					.equalTo("isDeleted", false)
					.equalTo("BorrowBundleId",bundleId)
					.equalTo("isFromCollections",true)
					.findAll();
			// sort returns a new sorted RealmResults rather than reordering in place, so the
			// reassignment is needed.
			allbundlebooks = allbundlebooks.sort("purchasedDate", Sort.ASCENDING);
			ArrayList<BooksDTO> excisitingList = new ArrayList<BooksDTO>();
			excisitingList.addAll(bookList);
			bookList.clear();
			setBookInList(bookList,excisitingList,allbundlebooks);



		}catch (Exception e){
			Log.e("DAOBooks ", String.valueOf(e));
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		}finally {
			if(realm!=null){
				realm.close();
			}
		}
	}

	/**
	 * Builds two groups: offline books first in query order, then every online non-wishlisted book
	 * sorted by ascending priority. Unlike getBundleBooks, this keeps priority 0 and negative
	 * priorities, and as the lowest values they come first in the online group; online priorities
	 * 2, 0, 1 come out as 0, 1, 2.
	 */
	public static void getBundleBooksSortedByDownloaded(ArrayList<BooksDTO> bookList,String bundleId) {
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		try{
			RealmResults<BundleBooks> libraryDownloaded = realm.where(BundleBooks.class)
					.beginGroup()
					.equalTo("isOffline", true)
					.equalTo("BorrowBundleId",bundleId)
					.equalTo("isDeleted",false)
					.equalTo("isFromCollections",true)
					.endGroup()
					.findAll();


			RealmResults<BundleBooks> library = realm.where(BundleBooks.class)
					.beginGroup()
					.equalTo("isOffline", false)
					.equalTo("BorrowBundleId",bundleId)
					.equalTo("isWishListed",false)
					.equalTo("isDeleted",false)
					.equalTo("isFromCollections",true)
					.endGroup()
					.findAllSorted("Periority",Sort.ASCENDING);

			ArrayList<BooksDTO> excisitingList = new ArrayList<BooksDTO>();
			excisitingList.addAll(bookList);
			bookList.clear();

			setBookInList(bookList, excisitingList, libraryDownloaded);
			setBookInList(bookList,excisitingList,library);

		}catch (Exception e){
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		}finally {
			if(realm!=null){
				realm.close();
			}
		}
	}

	/**
	 * Uses the same filter as the date ordering but sorts by the authorIDORString text ascending,
	 * so the order follows whatever that field holds.
	 */
	public static void getBundleBooksSortedByAuthor(ArrayList<BooksDTO> bookList,String bundleId) {
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		try{


			RealmResults<BundleBooks> allbundlebooks = realm.where(BundleBooks.class)
					.equalTo("isWishListed",false)
					.equalTo("isDeleted", false)
					.equalTo("BorrowBundleId",bundleId)
					.equalTo("isFromCollections",true)
					.findAll();
			allbundlebooks = allbundlebooks.sort("authorIDORString", Sort.ASCENDING);
			ArrayList<BooksDTO> excisitingList = new ArrayList<BooksDTO>();
			excisitingList.addAll(bookList);
			bookList.clear();
			setBookInList(bookList,excisitingList,allbundlebooks);

		}catch (Exception e){
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		}finally {
			if(realm!=null){
				realm.close();
			}
		}
	}

	/**
	 * Looks a row up by its ID column across all bundles, with no deleted or collection filter. It
	 * returns null both when no row matches and when the read throws, so callers cannot tell the
	 * two cases apart.
	 */
	public static BooksDTO getBundleBookById(String bookId){
		Realm realm =RealmObject.getRealmObject(MyApplication.getAppContext());
		try{
			BundleBooks library = realm.where(BundleBooks.class).equalTo("ID", bookId).findFirst();
			if(library ==null){
				return null;
			}
			BooksDTO dao = getBooksDTO(library);
			return dao;

		}catch (Exception e){
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		}finally {
			if(realm!=null){
				realm.close();
			}
		}
		// Reached only when the catch block ran.
		return null;
	}

	/**
	 * Rebuilds bookList from the bundle's offline, non-deleted collection books in query order,
	 * with the same snapshot-and-reuse step as the other list methods.
	 */
	public static void getDownloadedBooksInTheBundle(ArrayList<BooksDTO> bookList,String bundleId){
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		try{
			RealmResults<BundleBooks> downloadedbook = realm.where(BundleBooks.class).beginGroup()
					.equalTo("isOffline",true).equalTo("BorrowBundleId",bundleId)
					.equalTo("isDeleted", false)
					.equalTo("isFromCollections",true)
					.endGroup()
					.findAll();
			ArrayList<BooksDTO> excisitingList = new ArrayList<BooksDTO>();
			excisitingList.addAll(bookList);
			bookList.clear();

			setBookInList(bookList, excisitingList, downloadedbook);

		}catch (Exception e){
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		} finally{
			if(realm!=null){
				realm.close();
			}
		}
	}

	/**
	 * Runs the same offline, non-deleted collection query as getDownloadedBooksInTheBundle, so
	 * both methods fill bookList with the same rows.
	 */
	public static void getWaitingForDownloadBooksInTheBundle(ArrayList<BooksDTO> bookList,String bundleId){
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		try{
			RealmResults<BundleBooks> downloadedbook = realm.where(BundleBooks.class).beginGroup()
					.equalTo("isOffline",true).equalTo("BorrowBundleId",bundleId)
					.equalTo("isDeleted", false)
					.equalTo("isFromCollections",true)
					.endGroup()
					.findAll();
			ArrayList<BooksDTO> excisitingList = new ArrayList<BooksDTO>();
			excisitingList.addAll(bookList);
			bookList.clear();

			setBookInList(bookList, excisitingList, downloadedbook);

		}catch (Exception e){
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		} finally{
			if(realm!=null){
				realm.close();
			}
		}
	}

	/**
	 * Counts BundleBooks rows across all bundles with no filter, narrowing Realm's long count to
	 * int. On failure the catch returns 0, and the finally block still closes the Realm before
	 * that value leaves the method.
	 */
	public static int countAllBooks(){
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		int model;
		try{
			model = (int)realm.where(BundleBooks.class).count();
		}catch (Exception e){
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
			return 0;
		}finally {
			if(realm!=null){
				realm.close();
			}
		}
		return model;
	}

	/**
	 * Counts offline rows across all bundles, including rows marked deleted or not from
	 * collections, because only isOffline is tested.
	 */
	public static int countDownloadedBooks(){
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		int model;
		try{
			model = (int)realm.where(BundleBooks.class)
					.equalTo("isOffline",true)
					.count();
		}catch (Exception e){
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
			return 0;
		}finally {
			if(realm!=null){
				realm.close();
			}
		}
		return model;
	}
	
	/**
	 * Appends one DTO per row, in result order. For each row it reuses a DTO from the snapshot
	 * when checkIfMExistInList returns one, and otherwise builds a fresh DTO with getBooksDTO. The
	 * lookup scans the whole snapshot each time, so n rows against m old DTOs cost n times m
	 * comparisons. Java picks this overload for RealmResults arguments as the more specific type.
	 */
	private static void setBookInList(ArrayList<BooksDTO> newList , ArrayList<BooksDTO> excisingList,RealmResults<BundleBooks> allbook){
		
	
		for(int i =0;i<allbook.size();i++){
			BundleBooks model = allbook.get(i);
			BooksDTO dao = checkIfMExistInList(excisingList, model);
			if(dao!=null){
				newList.add(dao);
			}else{
				dao = getBooksDTO(model);
				newList.add(dao); 
			}


		}
		
	}

	/**
	 * Runs the same loop as the RealmResults overload, for a plain List of rows.
	 */
	private static void setBookInList(ArrayList<BooksDTO> newList , ArrayList<BooksDTO> excisingList,List<BundleBooks> allbook){


		for(int i =0;i<allbook.size();i++){
			BundleBooks model = allbook.get(i);
			BooksDTO dao = checkIfMExistInList(excisingList, model);
			if(dao!=null){
				newList.add(dao);
			}else{
				dao = getBooksDTO(model);
				newList.add(dao);
			}


		}

	}
	
	
	// reuses an existing DTO only while its download is in progress
	private static BooksDTO checkIfMExistInList(ArrayList<BooksDTO> exisitingList,BundleBooks realm){

		// Returns the first DTO with the same ID whose download has started. A matching DTO that
		// is not downloading gives null, so the caller builds a fresh copy and drops the old
		// instance. Every DTO in the snapshot needs a non-null ID, since getID() is dereferenced.
		for(BooksDTO dao : exisitingList){
			if(dao.getID().equals(realm.getID())){
				if(dao.isDownloadingProccessStarts()){
					return dao;
				}
			}
		}
		return null;
	}
	
	/**
	 * Appends, without clearing, every offline collection book from all bundles to bookList as a
	 * PeriodicalOrBookDTO, including rows marked deleted because isDeleted is not tested. No
	 * snapshot reuse happens here, so calling twice on the same list adds each book twice.
	 */
	public static void getDownloadedSubscribedBundleBooks(ArrayList<PeriodicalOrBookDTO> bookList) {
		Realm realm = RealmObject.getRealmObject(MyApplication.getAppContext());
		try {

			RealmResults<BundleBooks> downloadedBooks2 = realm.where(BundleBooks.class)
					.equalTo("isOffline",true)
					.equalTo("isFromCollections",true)
					.findAll();

			for(BundleBooks book:downloadedBooks2){
				bookList.add(getDownloadedOrDeletedBooksDTO(book));
			}
			
		} catch (Exception exception) {
			if(realm.isInTransaction()){
				realm.cancelTransaction();
			}
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
	}
	
		
	/**
	 * Builds the mixed book-or-periodical DTO and tags it with ConstantStrings.Book so consumers
	 * can tell entries apart. It copies much the same fields as getBooksDTO but sets neither
	 * priority nor the from-collection flag.
	 */
	private static PeriodicalOrBookDTO getDownloadedOrDeletedBooksDTO(BundleBooks realm) {
		PeriodicalOrBookDTO book = new PeriodicalOrBookDTO();

		book.setItemType(ConstantStrings.Book);
		book.setID(realm.getID());
		book.setCategory(realm.getCategory());
		book.setContentPrice(realm.getContentPrice());
		book.setContentPriceType(realm.getContentPriceType());
		book.setName(realm.getName());
		book.setLocationOnSD(realm.getLocationOnSD());
		book.setDescription(realm.getDescription());
		book.setAuthorIDORString(realm.getAuthorIDORString());
		book.setContentType(realm.getContentType());
		book.setDefaultFont(realm.getDefaultFontSize());
		book.setThumbnailURL(realm.getThumbnailURL());

		book.setStoreURL(realm.getStoreURL());

		book.setPublisherIDOrString(realm.getPublisherIDOrString());
		book.setNumberOfpages(realm.getNumberOfpages());
		book.setLanguage(realm.getLanguage());
		book.setRating(realm.getRating());
		book.setDescription(realm.getDescription());
		book.setStoreURL(realm.getStoreURL());
		book.setPurchasedDate(realm.getPurchasedDate());
		
		
		book.setReadingStatus(realm.getReadingStatus());
		book.setLastoOpened(realm.getLastoOpened());
		book.setLastPageRead(realm.getLastPageRead());
		book.setFirstSentenceOfLastPageRead(realm.getFirstSentenceOfLastPageRead());
		book.setIsOffline(realm.isOffline());
		// The deleted flag is stored as text here, so a true flag becomes the string "true".
		book.setIsDeleted(realm.isDeleted() + "");


		book.setLocationOnSD(realm.getLocationOnSD());
		
		book.setSizeInBytes(realm.getSizeInBytes());
		book.setEncryptionKey(realm.getEncryptionKey());
		book.setIsPublicDomain(realm.getIsPublicDomain());
		book.setContentPrice(realm.getContentPrice());


		book.setUpdatedAverageRate(realm.getUpdatedAverageRate());
		book.setLastUpdatedRatedPeopleNo(realm.getLastUpdatedRatedPeopleNo());
		book.setLastUpdatedWishlistCount(realm.getLastUpdatedWishlistCount());
		book.setLastUpdatedDownloaded(realm.getLastUpdatedDownloaded());

		book.setDefaultFontSize(realm.getDefaultFontSize());
		book.setDefaultReadingStyle(realm.getDefaultReadingStyle());
		book.setDefaultFont(realm.getDefaultFont());
		book.setDefaultAlignment(realm.getDefaultAlignment());
		book.setLastUpdatedTimestamp(realm.getLastUpdatedTimestamp());
		book.setNumberOfWishlisted(realm.getNumberOfWishlisted());
		book.setNumberOfDownloads(realm.getNumberOfDownloads());
		book.setNumberOfRatings(realm.getRating());
		if(realm.getIsDownloading()){
			Log.i("Downloadinguiissue","DAO binding BookName"+realm.getName());
		}
		book.setDownloadingProccessStarts(realm.getIsDownloading());
		book.setSetIsWishList(realm.isWishListed());
		book.setLastChapterRead(realm.getLastChapterRead());
		book.setCurrentChapterPage(realm.getCurrentChapterPage());

		return book;
	}

	/**
	 * Copies a BundleBooks row into a BooksDTO while the Realm is still open, including the
	 * priority and from-collection values that getDownloadedOrDeletedBooksDTO leaves out.
	 */
	private static BooksDTO getBooksDTO(BundleBooks realm) {
		BooksDTO book = new BooksDTO();
		book.setID(realm.getID());
		book.setCategory(realm.getCategory());
		book.setContentPrice(realm.getContentPrice());
		book.setContentPriceType(realm.getContentPriceType());
		book.setName(realm.getName());
		book.setLocationOnSD(realm.getLocationOnSD());
		book.setDescription(realm.getDescription());
		book.setAuthorIDORString(realm.getAuthorIDORString());
		book.setContentType(realm.getContentType());
		book.setDefaultFont(realm.getDefaultFontSize());
		book.setThumbnailURL(realm.getThumbnailURL());
		book.setStoreURL(realm.getStoreURL());
		book.setPublisherIDOrString(realm.getPublisherIDOrString());
		book.setNumberOfpages(realm.getNumberOfpages());
		book.setLanguage(realm.getLanguage());
		book.setRating(realm.getRating());
		book.setDescription(realm.getDescription());
		book.setStoreURL(realm.getStoreURL());
		book.setPurchasedDate(realm.getPurchasedDate());
		book.setReadingStatus(realm.getReadingStatus());
		book.setLastoOpened(realm.getLastoOpened());
		book.setLastPageRead(realm.getLastPageRead());
		book.setFirstSentenceOfLastPageRead(realm
				.getFirstSentenceOfLastPageRead());
		book.setIsOffline(realm.isOffline());
		book.setIsDeleted(realm.isDeleted());
		book.setLocationOnSD(realm.getLocationOnSD());
		book.setSizeInBytes(realm.getSizeInBytes());
		book.setEncryptionKey(realm.getEncryptionKey());
		book.setIsPublicDomain(realm.getIsPublicDomain());
	
		book.setContentPrice(realm.getContentPrice());


		book.setUpdatedAverageRate(realm.getUpdatedAverageRate());
		book.setLastUpdatedRatedPeopleNo(realm.getLastUpdatedRatedPeopleNo());
		book.setLastUpdatedWishlistCount(realm.getLastUpdatedWishlistCount());
		book.setLastUpdatedDownloaded(realm.getLastUpdatedDownloaded());

		book.setDefaultFontSize(realm.getDefaultFontSize());
		book.setDefaultReadingStyle(realm.getDefaultReadingStyle());
		book.setDefaultFont(realm.getDefaultFont());
		book.setDefaultAlignment(realm.getDefaultAlignment());
		book.setLastUpdatedTimestamp(realm.getLastUpdatedTimestamp());
		book.setNumberOfWishlisted(realm.getNumberOfWishlisted());
		book.setNumberOfDownloads(realm.getNumberOfDownloads());
		book.setNumberOfRatings(realm.getRating());
		book.setPeriority(realm.getPeriority());
		// Logs only rows flagged as downloading; the line below copies the same flag into the DTO,
		// and checkIfMExistInList tests the DTO's download flag on the next refresh.
		if(realm.getIsDownloading()){
			Log.i("Downloadinguiissue","DAO binding BookName"+realm.getName());
		}
		book.setDownloadingProccessStarts(realm.getIsDownloading());
		book.setSetIsWishList(realm.isWishListed());
		book.setLastChapterRead(realm.getLastChapterRead());
		book.setFromCollection(realm.isFromCollections());

		book.setCurrentChapterPage(realm.getCurrentChapterPage());

		return book;

	}

	
}
