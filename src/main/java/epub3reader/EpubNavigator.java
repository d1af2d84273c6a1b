/*
 * Manages a fixed number of book slots, each pairing an EpubManipulator with a SplitPanel shown in
 * the MainActivity, both indexed by the same slot number. Navigation moves the manipulator with
 * goToPage and then calls loadPageIntoView, which picks book or notes state and makes sure a
 * BookView fills the slot. The slot after a book, wrapping modulo nBooks, can hold an AudioView
 * fed from that book, tracked by the extractAudio flags. Reading progress goes to the
 * CRUDListOfAllBundleProducts or CRUDListOfAllBooks helpers, chosen by fromCollection. saveState,
 * loadState and loadViews persist slots to SharedPreferences under resource-string keys suffixed
 * with the slot index.
 */
package epub3reader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.dto.BookMarksDTO;
import com.sellavia.dto.BooksDTO;
import com.sellavia.realm.curdobjects.CRUDListOfAllBooks;
import com.sellavia.realm.curdobjects.CRUDListOfAllBundleProducts;

import epub3reader.model.ChapterPages;
import epub3reader.model.ReaderSettings;
import epub3reader.model.TocEntery;
import epub3reader.view.ToxBookMarkActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EpubNavigator {
	private MainActivity activity;
	/**
	 * All three arrays get nBooks entries and start empty. The static context field is overwritten
	 * by every construction, so all instances share the latest application context.
	 */
	public EpubNavigator(int nBooks,MainActivity act,String lang,String book,boolean fromCollection) {
		this.nBooks = nBooks;
		books = new EpubManipulator[this.nBooks];
		views = new SplitPanel[this.nBooks];
		extractAudio = new boolean[this.nBooks];
		this.bookId = book;
		activity = act;
		this.lang = lang;
		this.fromCollection = fromCollection;
		context = act.getApplicationContext();
	}

	private String fullNavigationURL;
	/**
	 * Picks which persistence helper receives progress: bundle products when true, the plain book
	 * list otherwise.
	 */
	boolean fromCollection;

	public boolean isFromCollection() {
		return fromCollection;
	}

	public void setFromCollection(boolean fromCollection) {
		this.fromCollection = fromCollection;
	}

	private String lang;
	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * The slot must already hold a book; getPageIndex yields -1 for a page outside it.
	 */
	public boolean isPageInsideBook(String page, int bookNum){
		return books[bookNum].getPageIndex(page)!=-1;
	}

	/**
	 * Any manipulator already in the slot is destroyed before it is replaced, and the slot number
	 * is passed as its directory name. The book opens at spine element 0. Failures print their
	 * stack trace and are rethrown as a plain Exception that carries only the message.
	 */
	public boolean openBook(String epubName,int bookNum,String lang) throws Exception{
		try {
			if(books[bookNum]!=null)
				books[bookNum].destroy();
			this.lang = lang;
			books[bookNum] = new EpubManipulator(epubName, bookNum+"",context,lang);
			changePanel(new BookView(), bookNum);
			setBookPage(books[bookNum].getSpineElementPath(0),bookNum);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getLocalizedMessage());
		}
		return true;
	}

	/**
	 * Works like the overload above, but resumes at the DTO's last chapter when it is non-empty.
	 * It goes through the String setBookPage, which also records that chapter again.
	 */
	public boolean openBook(String epubName,int bookNum,String lang,BooksDTO booksDTO) throws Exception{
		try {
			if(books[bookNum]!=null)
				books[bookNum].destroy();
			this.lang = lang;
			books[bookNum] = new EpubManipulator(epubName, bookNum+"",context,lang);
			changePanel(new BookView(), bookNum);
			if (booksDTO != null && booksDTO.getLastChapterRead() != null && !booksDTO.getLastChapterRead().isEmpty()){
				setBookPage(booksDTO.getLastChapterRead(),bookNum);
			}else {
				setBookPage(books[bookNum].getSpineElementPath(0), bookNum);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getLocalizedMessage());
		}
		return true;
	}

	/**
	 * The argument is a spine index into slot 0, not a slot number.
	 */
	public String getBookPage(int internalBookNum) {
		return books[0].getSpineElementPath(internalBookNum);
	}

	/**
	 * Resolves a spine index to a path and moves the manipulator there. It does nothing when the
	 * slot is empty, and unlike the String overload it records no progress.
	 */
	public void setBookPage(int page, int bookNum) {
		String path;
		if(books[bookNum]!=null){
			path = books[bookNum].getSpineElementPath(page);
			books[bookNum].goToPage(path);
			if(extractAudio[bookNum]){
				// The audio panel sits in the next slot, wrapping around. For example, with nBooks
				// 2, slot 1 pairs with slot 0. If no AudioView is there, extractAudio rebuilds
				// one.
				if(views[(bookNum+1)%nBooks] instanceof AudioView){
					((AudioView)views[(bookNum+1)%nBooks]).setAudioList(books[bookNum].getAudio());
				}else
					extractAudio(bookNum);
			}
		}else{
			path = null;
		}
		if(path!=null)
			loadPageIntoView(path,bookNum);
	}

	/**
	 * The page argument is ignored; only the last-open timestamp of bookId is stored.
	 */
	public void setCurrentPage(int page) {
		if (isFromCollection()) {
			CRUDListOfAllBundleProducts.setBookLasOpenTime(getBookId(), System.currentTimeMillis(), MyApplication.getAppContext());
		} else {
			CRUDListOfAllBooks.setBookLasOpenTime(getBookId(), System.currentTimeMillis(), MyApplication.getAppContext());
		}
	}

	public String[] getSplits(int bookNumber) {
		if(books[bookNumber]!=null)
			return books[bookNumber].getSpineElementPaths();
		return null;
	}

	/**
	 * Returns false only for a null href, which is how chapter navigation reports that it could
	 * not move. Progress is stored even when the slot is empty, and the saved spine index always
	 * comes from slot 0, whatever bookNum is.
	 */
	public boolean setBookPage(String href, int bookNum) {
		if(href == null)
			return false;
		if(books[bookNum]!=null){
			books[bookNum].goToPage(href);
			if(extractAudio[bookNum]){
				if(views[(bookNum+1)%nBooks] instanceof AudioView){
					((AudioView)views[(bookNum+1)%nBooks]).setAudioList(books[bookNum].getAudio());
				}else
					extractAudio(bookNum);
			}
		}
		if (isFromCollection()){
			CRUDListOfAllBundleProducts.setBookLastChapterRead(bookId,href,MyApplication.getAppContext());
			CRUDListOfAllBundleProducts.setBookLasReadPage(bookId,getCurrentSpineElementIndex(),MyApplication.getAppContext());
		}else {
			CRUDListOfAllBooks.setBookLastChapterRead(bookId, href, MyApplication.getAppContext());
			CRUDListOfAllBooks.setBookLasReadPage(bookId,getCurrentSpineElementIndex(),MyApplication.getAppContext());

		}
		loadPageIntoView(href,bookNum);
		return true;
	}

	private BookMarksDTO bookmark;

	public BookMarksDTO getBookmark() {
		return bookmark;
	}

	public void setBookmark(BookMarksDTO bookmark) {
		this.bookmark = bookmark;
	}

	public String getFullNavigationURL() {
		return fullNavigationURL;
	}

	public void setFullNavigationURL(String fullNavigationURL) {
		this.fullNavigationURL = fullNavigationURL;
	}

	/**
	 * After loading the page, stores the slot's spine index under the CurrentPageBook key plus the
	 * slot number. commit writes it synchronously.
	 */
	public void setBookPage(String href, int bookNum, SharedPreferences.Editor spEditor) {
		if(books[bookNum]!=null){
			books[bookNum].goToPage(href);
			if(extractAudio[bookNum]){
				if(views[(bookNum+1)%nBooks] instanceof AudioView){
					((AudioView)views[(bookNum+1)%nBooks]).setAudioList(books[bookNum].getAudio());
				}else
					extractAudio(bookNum);
			}
		}
		if(href!=null){
			loadPageIntoView(href,bookNum);
			if(books[bookNum]!=null){
				spEditor.putInt(this.getS(R.string.CurrentPageBook)+bookNum, books[bookNum].getCurrentSpineElementIndex());
				spEditor.commit();
			}
		}
	}

	/**
	 * The note opens in the next slot. If no book sits there, loadPageIntoView shows it in notes
	 * state.
	 */
	public void setNote(String note, int bookNum) {
		loadPageIntoView(note,(bookNum+1)%nBooks);
	}

	public boolean isParallelTextOn(){
		return false;
	}
	public boolean parallelText(int splitPagesSize,int book2Page,int booksIndex){
		return false;
	}

	private boolean synchronizedReadingActive;
	private boolean parallelText =  false;
	private boolean bookSplashDidShow = false;
	private boolean internalPageNavigation = false;
	private int currentPage = 0;
	/**
	 * Any fragment is stripped before the lookup. For example, "ch2.xhtml#s1" is checked as
	 * "ch2.xhtml", and a match in the spine selects books state. The state is set on the view
	 * before loadPage so the view renders in the right mode.
	 */
	public void loadPageIntoView(String absoluteHref, int panelNum) {
		String relative;
		ViewStateEnum state;
		int hashIndex;
		state = ViewStateEnum.notes;
		hashIndex = absoluteHref.indexOf("#");
		if(hashIndex!=-1){
			relative = absoluteHref.substring(0, hashIndex);
		}else
			relative = absoluteHref;
		// pages that belong to the open book are shown in book state, anything else as a note
		if(books[panelNum]!=null){
			if(absoluteHref.equals(books[panelNum].getCurrentPageURL()) || books[panelNum].getPageIndex(relative)>=0){
				state = ViewStateEnum.books;
			}
		}
		if(books[panelNum]==null)
			state= ViewStateEnum.notes;
		// A slot holding a DataView, an AudioView or nothing is first replaced with a fresh
		// BookView.
		if(views[panelNum]==null || !(views[panelNum] instanceof BookView)){
			changePanel(new BookView(), panelNum);
		}
		((BookView)views[panelNum]).state = state;
		Log.e("LOADINGPAGE", "EpubNavigator 105 call loadPage");
		((BookView)views[panelNum]).loadPage(absoluteHref,lang);
		Log.e("LOADINGPAGE", "EpubNavigator 107 call loadPage");
	}

	/**
	 * The manipulator advances and returns the new href, and setBookPage then loads and persists
	 * it. The result is false when href is null.
	 */
	public boolean goToNextChapter(int bookToChange) throws Exception{
		String href;
		boolean result;
		href = books[bookToChange].goToNextChapter();
		result = setBookPage(href, bookToChange);
		return result;
	}
	public boolean goToPrevChapter(int bookToChange)  throws Exception{
		String href;
		boolean result;
		href = books[bookToChange].goToPreviousChapter();
		result = setBookPage(href, bookToChange);
		return result;
	}
	/**
	 * Closing an AudioView clears the audio flag of the slot before it. If this slot feeds an
	 * AudioView, that panel is closed first through recursion.
	 */
	public void closeView(int panelId) {
		SplitPanel panel;
		BookView bookView;
		int panelNum1,panelNum2;
		panel = views[panelId];
		if(panel instanceof AudioView){
			((AudioView)panel).stop();
			extractAudio[panelId>0? panelId-1 : nBooks-1] = false;
		}
		if(extractAudio[panelId]){
			if(views[(panelId+1)%nBooks] instanceof AudioView){
				closeView((panelId+1)%nBooks);
				extractAudio[panelId] = false;
			}
		}
		// When a book is open but its panel shows something else, such as metadata or a note,
		// closing only brings back the book page. Otherwise the book is destroyed and the later
		// slots shift down by one.
		if( books[panelId] != null && (!(views[panelId] instanceof BookView) || ((BookView)views[panelId]).state != ViewStateEnum.books)){
			bookView = new BookView();
			changePanel(bookView, panelId);
			Log.e("LOADINGPAGE", "EpubNAvigator 147 call loadPage");
			bookView.loadPage(books[panelId].getCurrentPageURL(),lang);
			Log.e("LOADINGPAGE", "EpubNAvigator 149 finished call loadPage");
		}else{
			if(books[panelId]!=null)
				try {
					books[panelId].destroy();
				} catch (IOException e) {
					e.printStackTrace();
				}
			activity.removePanel(views[panelId]);
			// Shifted books are renamed to their new slot number and their views are re-keyed. For
			// example, with nBooks 2, closing slot 0 moves slot 1 into 0 and then empties slot 1.
			for(panelNum1 = panelId;panelNum1<nBooks-1;panelNum1++){
				panelNum2 = (panelNum1+1);
				books[panelNum1] = books[panelNum2];
				extractAudio[panelNum1] = extractAudio[panelNum2];
				if(books[panelNum1]!=null)
					books[panelNum1].changeDirName(panelNum1+"");
				views[panelNum1] = views[panelNum2];
				if(views[panelNum1]!=null){
					views[panelNum1].setKey(panelNum1);
					if(views[panelNum1] instanceof BookView && ((BookView)views[panelNum1]).state == ViewStateEnum.books){
						Log.e("LOADINGPAGE", "EpubNAvigator 172 call loadPage");
						((BookView)views[panelNum1]).loadPage(books[panelNum1].getCurrentPageURL(),lang);
						Log.e("LOADINGPAGE", "EpubNAvigator 175 finished call loadPage");
					}
				}
			}
			books[nBooks-1] = null;
			extractAudio[nBooks-1] = false;
			views[nBooks-1] = null;
		}
	}

	public String[] getLanguagesBook(int bookId) {
		return books[bookId].getLanguages();
	}

	/**
	 * Always reads slot 0 and returns 0 when slot 0 is empty.
	 */
	public int getCurrentSpineElementIndex() {
		int page;
		if(books[0]!=null){
			page = books[0].getCurrentSpineElementIndex();
			return page;
		}
		return 0;
	}
	private int nBooks;

	public void setSynchronizedReadingActive(boolean synchronizedReading) {
		synchronizedReadingActive = synchronizedReading;
	}

	/**
	 * Because exactlyOneBookOpen returns true, this returns false and leaves the flag unchanged.
	 */
	public boolean flipSynchronizedReadingActive() {
		if(exactlyOneBookOpen())
			return false;
		synchronizedReadingActive^=true;
		return true;
	}

	/**
	 * Because exactlyOneBookOpen returns true, this returns false without moving the target.
	 */
	public boolean synchronizeView(int bookSource, int bookTarget) throws Exception {
		int pageNum;
		if(!exactlyOneBookOpen()){
			pageNum = books[bookSource].getCurrentSpineElementIndex();
			setBookPage(books[bookTarget].goToPage(pageNum),bookTarget);
			return true;
		}
		return false;
	}

	public boolean displayMetadata(int bookNum) {
		DataView dataView;
		if(books[bookNum]!=null){
			dataView = new DataView();
			dataView.loadData(books[bookNum].metadata());
			changePanel(dataView, bookNum);
			return true;
		}
		return false;
	}

	/**
	 * The TOC list and bookId are passed as extras, and the activity is started with request code
	 * 1 so MainActivity can handle the choice.
	 */
	public boolean displayTOC(int bookNum) {
		if(books[bookNum]!=null){
			Intent intent = new Intent(MyApplication.getAppContext(), ToxBookMarkActivity.class);
			intent.putParcelableArrayListExtra("toc", books[bookNum].getTocEnteries());
			intent.putExtra("bookId", bookId);
			activity.startActivityForResult(intent, 1);
			return true;
		}
		return false;
	}
	/**
	 * getPageChapter treats each stored count as a running total of pages up to and including that
	 * chapter.
	 */
	public void addChpaterPages(int bookNum,String chapterPage,int pagesCount){
		books[bookNum].getChapterPages().add(new ChapterPages(chapterPage,pagesCount));
	}
	/**
	 * A page within the first total maps to the first chapter unchanged. Otherwise the loop takes
	 * the first entry whose total reaches the page and subtracts the previous total. For example,
	 * with totals 10, 25, 40, page 18 gives entry 1 at page 8. It returns null when no total
	 * reaches the page.
	 */
	public ChapterPages getPageChapter(int bookNum,int page){
		List<ChapterPages> chapterPages=books[bookNum].getChapterPages();
		if(chapterPages!=null){
			if(chapterPages.size() > 0 && chapterPages.get(0) != null
					&& page <= chapterPages.get(0).getPagesCount())
				return new ChapterPages(chapterPages.get(0).getChapterPage(),page);
			else if(chapterPages.size()-2>0 && chapterPages.get(chapterPages.size()-2)!=null
					&& page > chapterPages.get(chapterPages.size()-2).getPagesCount())
				return  new ChapterPages(chapterPages.get(chapterPages.size() - 2).getChapterPage(),
						page - chapterPages.get(chapterPages.size() - 2).getPagesCount());
			else
				for(int i=1;i<chapterPages.size();i++){
					if( page  <= chapterPages.get(i).getPagesCount())
						return  new ChapterPages(chapterPages.get(i).getChapterPage(),
								page - chapterPages.get(i-1).getPagesCount());
				}
		}
		return null;
	}
	public ArrayList<TocEntery> getTocEnteries(int bookNum) {
		if(books[bookNum]!=null){
			return books[bookNum].getTocEnteries();
		}
		return null;
	}

	/**
	 * The current page is reloaded so the added stylesheets take effect at once.
	 */
	public void changeCSS(int bookNum,String[] css) {
		books[bookNum].addCSS(css);
		loadPageIntoView(books[bookNum].getCurrentPageURL(), bookNum);
	}
	public void splitPagesCss(int bookNum,ReaderSettings globalSettings) {
	}
	/**
	 * Counts spine elements and returns 0 for an index outside the slot array.
	 */
	public int getBookTotalPagesCount(int bookNum){
		if (books.length > bookNum && bookNum >= 0) {
			return books[bookNum].getSpineElementPaths().length;
		}else {
			return 0;
		}
	}
	/**
	 * Only a book with at least one audio entry gets an AudioView, placed in the next slot. The
	 * flag makes later page changes refresh that list.
	 */
	public boolean extractAudio(int bookNum) {
		AudioView audioView;
		if(books[bookNum].getAudio().length>0){
			extractAudio[bookNum] = true;
			audioView = new AudioView();
			audioView.setAudioList(books[bookNum].getAudio());
			changePanel(audioView, (bookNum+1)%nBooks);
			return true;
		}
		return false;
	}

	/**
	 * The two weights sum to 1. For example, a viewSize of 0.3 gives the first panel 0.7 and the
	 * second 0.3. Nothing changes unless both slots hold panels.
	 */
	public void changeViewsSize(float viewSize) {
		if(views[0]!=null && views[1]!=null){
			views[0].changeWeight(1-viewSize);
			views[1].changeWeight(viewSize);
		}
	}

	/**
	 * When extractAudio[i] is true, slot (i+1)%nBooks shows the audio of book i.
	 */
	private boolean[] extractAudio;
	private EpubManipulator books[];
	public boolean isSynchronized(){
		return synchronizedReadingActive;
	}
	public boolean exactlyOneBookOpen() {
		return true;
	}
	public boolean atLeastOneBookOpen(){
		int i;
		for(i = 0;i<nBooks;i++){
			if(books[i] !=null)
				return true;
		}
		return false;
	}

	/**
	 * The old panel is removed without closing it, and its weight carries over to the new one. A
	 * panel that is already added is removed first so it is not added twice. Every panel in a
	 * later slot is then detached and reattached after the new one is added.
	 */
	public void changePanel(SplitPanel panel, int panelId){
		if(views[panelId]!=null){
			activity.removePanelWithoutClosing(views[panelId]);
			panel.changeWeight(views[panelId].getWeight());
		}
		if(panel.isAdded()){
			activity.removePanelWithoutClosing(panel);
		}
		views[panelId] = panel;
		activity.addPanel(panel);
		panel.setKey(panelId);
		for(++panelId;panelId<views.length;panelId++){
			if(views[panelId]!=null){
				activity.detachPanel(views[panelId]);
				activity.attachPanel(views[panelId]);
			}
		}
	}

	/**
	 * Maps a saved class name back to a new panel. An empty or unknown name gives null, which
	 * loadViews treats as an empty slot.
	 */
	private SplitPanel newPanelByClassName(String className){
		if(className.equals(BookView.class.getName()))
			return new BookView();
		if(className.equals(DataView.class.getName()))
			return  new DataView();
		if(className.equals(AudioView.class.getName()))
			return new AudioView();
		return null;
	}

	private SplitPanel views[];

	/**
	 * For each open book this writes the spine index, language, folder, file name and audio flag,
	 * then closes the book's stream. Empty slots get zeros and nulls. Each view saves its class
	 * name and its own state, then is removed without closing.
	 */
	public void saveState(SharedPreferences.Editor speditor) {
		int i;
		speditor.putBoolean(getS(R.string.sync), synchronizedReadingActive);
		speditor.putBoolean(getS(R.string.parallelTextBool), parallelText);
		for(i=0;i<nBooks;i++){
			if(books[i]!=null){
				speditor.putInt(getS(R.string.CurrentPageBook)+i, books[i].getCurrentSpineElementIndex());
				speditor.putInt(getS(R.string.LanguageBook)+i, books[i].getCurrentLanguage());
				speditor.putString(getS(R.string.nameEpub)+i, books[i].getDecompressedFolder());
				speditor.putString(getS(R.string.pathBook)+i, books[i].getFileName());
				speditor.putBoolean(getS(R.string.exAudio)+i, extractAudio[i]);
				try {
					books[i].closeStream();
				} catch (IOException e) {
					Log.e(getS(R.string.error_CannotCloseStream),this.getS(R.string.Book_Stream)+(i+1));
					e.printStackTrace();
				}
			}else{
				speditor.putInt(getS(R.string.CurrentPageBook)+i, 0);
				speditor.putInt(getS(R.string.LanguageBook)+i, 0);
				speditor.putString(getS(R.string.nameEpub)+i, null);
				speditor.putString(getS(R.string.pathBook)+i, null);
			}
		}
		for(i=0;i<nBooks;i++){
			if(views[i]!=null){
				speditor.putString(getS(R.string.ViewType)+i, views[i].getClass().getName());
				views[i].saveState(speditor);
				activity.removePanelWithoutClosing(views[i]);
			}
			else
				speditor.putString(getS(R.string.ViewType)+i, "");
		}
	}
	
	/**
	 * Each saved book is reopened from its saved folder. If that throws, including an Error, a
	 * fresh open with the slot number and an empty language is tried. The result is false if any
	 * slot fails both ways.
	 */
	public boolean loadState(SharedPreferences sharedPref){
		int i, page,lang;
		String name,epubName;
		boolean result = true;
		synchronizedReadingActive = sharedPref.getBoolean(getS(R.string.sync), false);
		parallelText = sharedPref.getBoolean(getS(R.string.parallelTextBool), false);
		for(i=0;i<nBooks;i++){
			page = sharedPref.getInt(getS(R.string.CurrentPageBook)+i, 0);
			lang = sharedPref.getInt(getS(R.string.LanguageBook)+i, 0);
			name = sharedPref.getString(getS(R.string.nameEpub)+i, null);
			epubName = sharedPref.getString(getS(R.string.pathBook)+i, null);
			extractAudio[i] = sharedPref.getBoolean(getS(R.string.exAudio)+i,false);
			if(epubName!=null)
				try {
					books[i] = new EpubManipulator(epubName, name, page, lang, context);
							books[i].goToPage(page);
				} catch (Exception | Error e) {
					try {
						books[i] = new EpubManipulator(epubName, i+"", context,"");
						books[i].goToPage(page);
					} catch (Exception | Error e2) {
						result = false;
					}
				}
			else
				books[i] = null;
		}
		return result;
	}

	/**
	 * Must run after loadState, because an AudioView reads the audio of the book in the slot
	 * before it.
	 */
	public void loadViews(SharedPreferences sharedPref){
		int i;
		String className;
		for(i=0;i<nBooks;i++){
			className = sharedPref.getString(getS(R.string.ViewType)+i, "");
			views[i] = newPanelByClassName(className);
			if(views[i]!=null){
				activity.addPanel(views[i]);
				views[i].setKey(i);
				if(views[i] instanceof  AudioView)
					((AudioView)views[i]).setAudioList(books[(i>0? i-1 : nBooks -1)].getAudio());
				views[i].loadState(sharedPref);
			}
		}
	}
	
	/**
	 * Reads resource strings through the shared static context. They also serve as the preference
	 * keys.
	 */
	public String getS(int id){
		return context.getResources().getString(id);
	}

	private int toolBarhight;
	private static Context context;

	public int getToolBarhight() {
		return toolBarhight;
	}

	public void setToolBarhight(int toolBarhight) {
		this.toolBarhight = toolBarhight;
	}

	/**
	 * The chapter page goes to the same helper that fromCollection picks for the other progress
	 * fields.
	 */
	public void setCurrentChapterPage(int currentChapterPage){
		if (isFromCollection()) {
			CRUDListOfAllBundleProducts.setCurrentChapterPage(getBookId(), currentChapterPage, MyApplication.getAppContext());
		}else {
			CRUDListOfAllBooks.setCurrentChapterPage(getBookId(), currentChapterPage, MyApplication.getAppContext());
		}
	}
	private int countChapterPages(String path){
		return 100;
	}

	private String bookId;

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public boolean isBookSplashDidShow() {
		return bookSplashDidShow;
	}

	public void setBookSplashDidShow(boolean bookSplashDidShow) {
		this.bookSplashDidShow = bookSplashDidShow;
	}

	/**
	 * Compares the page against slot 0's TOC paths, ignoring case. It returns an empty string when
	 * there is no match or no book.
	 */
	public String getChapterTitle(String page){
		ArrayList<TocEntery> entries = getTocEnteries(0);
		if (entries != null) {
			for(TocEntery tocEntery: entries){
				if(tocEntery.getPath().equalsIgnoreCase(page))
					return tocEntery.getTitle();
			}
		}
		return "";
	}

	public void setInternalNavigation(boolean isInternalNavigation){
		internalPageNavigation = isInternalNavigation;
	}
	public boolean gettInternalNavigation(){
		return internalPageNavigation;
	}
}
