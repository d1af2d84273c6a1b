/*
 * Decrypts the latest issue of a periodical in a persistent job, writing the result to the source
 * path plus ".pdf". archiveBook uses Marlin decryption for COSTLY and free issues, copies other
 * priced issues unchanged, and records the outcome in a success flag. On success it stores the
 * issue location, deletes the source and posts a MarlinPathMessageEvent with the new path;
 * otherwise it posts the event with an empty path. Events carry the periodical ID, while
 * decryption and storage use the latest issue ID.
 */
package com.sellavia.jobs.wasabi;

import android.util.Log;

import com.sellavia.Marlin.MarlinUtility;
import com.sellavia.MyApplication;
import com.sellavia.dto.PeriodicalsDTO;
import com.sellavia.event.MarlinPathMessageEvent;
import com.sellavia.jobs.ApplicationJobManager;
import com.sellavia.realm.curdobjects.CRUDListOfPeriodicalIssues;
import com.sellavia.utilities.ConstantStrings;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class PeriodicalIssueJob extends Job {

    public static final int PRIORITY = 1;
    private static String TAG = "PeriodicallssueJob";
    private String zippingPath;
    private PeriodicalsDTO periodicalsDTO;
    private String email;
    private String token;
    /**
     * Passed back unchanged in every MarlinPathMessageEvent this job posts.
     */
    private int position;

    public PeriodicalIssueJob(String zippingPath, PeriodicalsDTO periodicalsDTO, String email, String token, int position) {
        super(new Params(PRIORITY)
                .requireNetwork()
                .persist());
        this.zippingPath = zippingPath;
        this.periodicalsDTO = periodicalsDTO;
        this.email = email;
        this.token = token;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        if(MarlinUtility.init(MyApplication.getAppContext())&&MarlinUtility.personalize()) {
            try {
                // The issue ID is passed as bookId, so it goes into the user hash and the decrypt
                // call, while events use getPeriodicalsID.
                archiveBook(zippingPath,periodicalsDTO.getLatestIssueID(),periodicalsDTO);
            }catch (Exception e){
                // Only printed; archiveBook posts the empty-path event before throwing, so onRun
                // returns normally.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCancel() {
        // On cancellation, a TokenUpdaterJob is queued in the background.
        ApplicationJobManager.getInstance().getJobManager().addJobInBackground(new TokenUpdaterJob());
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Log and handle the error
        Log.e("wasabi", "shouldReRunOnThrowable Fail -------------------------------------------------------------");
        return false; // don't RETry
    }

    public  void archiveBook(String path,String bookId,PeriodicalsDTO periodicalsDTO) throws Exception {

        // Becomes true only when decrypt returns true or the copy completes; a missing source file
        // leaves it false.
        boolean success= false;
        Log.e("wasabi","Path : is File "+new File(path).isFile());
        if (new File(path).exists()) {
            String userHash = email+bookId;
            Log.e("wasabi","Path : "+path);
            String bookPrice = periodicalsDTO.getPriceType();
            Log.e("wasabi","Price : "+bookPrice);
            if (bookPrice != null
                    && !bookPrice.isEmpty()
                    && !bookPrice.equals("" + ConstantStrings.BookPriceingType.ZERO_PRICE.ordinal())) {
                if(bookPrice.equals(""+ ConstantStrings.BookPriceingType.COSTLY.ordinal())){
                    try{
                        // The output is the source path plus ".pdf", e.g. "/d/issue7" gives
                        // "/d/issue7.pdf".
                        boolean decryptionResult = MarlinUtility.decrypt(MyApplication.getAppContext(),new File(path),userHash,email,bookId,path+".pdf");
                        // A false result without an exception reaches the failure branch below,
                        // which posts the empty-path event.
                        success = decryptionResult;
                    }catch (Exception e){
                        EventBus.getDefault().post(new MarlinPathMessageEvent("", position, periodicalsDTO.getPeriodicalsID()));
                        throw new Exception("Decryption failed " + e.getLocalizedMessage());
                    }
                }else {
                    // other price types are copied unchanged
                    FileInputStream fin = null;
                    FileOutputStream fot = null;
                    try{
                        fin = new FileInputStream(path);
                        fot = new FileOutputStream(path+".pdf");
                        IOUtils.copy(fin,fot);
                        success = true;
                    }catch (Exception e){
                        EventBus.getDefault().post(new MarlinPathMessageEvent("", position, periodicalsDTO.getPeriodicalsID()));
                        throw new Exception("Decryption failed " + e.getLocalizedMessage());
                    }finally {
                        IOUtils.closeQuietly(fin);
                        IOUtils.closeQuietly(fot);
                    }
                }

            } else {  // Handle free books
                try {
                    boolean decryptionResult = MarlinUtility.decrypt(MyApplication.getAppContext(), new File(path), "freeBooksId", email, bookId, path + ".pdf");
                    success = decryptionResult;
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MarlinPathMessageEvent("", position, periodicalsDTO.getPeriodicalsID()));
                    throw new Exception("Decrption failed " + e.getLocalizedMessage());
                }
            }
        }else {
            // A missing source reaches the failure branch below, so it posts one empty-path event
            // and throws.
            success = false;
        }


        try {

            if(success) {
                // set locations in DB
                String finalPath = path + ".pdf";
                CRUDListOfPeriodicalIssues.setIssueLocation(MyApplication.getAppContext(), finalPath, periodicalsDTO.getLatestIssueID());
                FileUtils.deleteQuietly(new File(path));
                EventBus.getDefault().post(new MarlinPathMessageEvent(finalPath, position, periodicalsDTO.getPeriodicalsID()));
            }else {
                EventBus.getDefault().post(new MarlinPathMessageEvent("", position, periodicalsDTO.getPeriodicalsID()));
                // The catch below rethrows without posting again, so this failure posts
                // one event.
                throw new Exception("Decryption failed ");

            }
        } catch (Exception e) {
            e.printStackTrace();
            // When success is true, the exception came from storing, deleting or posting, and
            // nothing has been posted yet, so the empty-path event is sent here.
            if (success) {
                EventBus.getDefault().post(new MarlinPathMessageEvent("", position, periodicalsDTO.getPeriodicalsID()));
            }
            // The cause's message is replaced, so callers only see this fixed text.
            throw new Exception("Decryption failed ");

        }

    }
}
