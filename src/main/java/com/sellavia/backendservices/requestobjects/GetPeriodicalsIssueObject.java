/*
 * Builds the periodical-issues request: the public method creates stored-user authentication and
 * hands it to a private helper that adds reader values, the periodical id and the last retrieved
 * issue.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.GetPeriodicalIssues;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.utilities.AppUtilities;

public class GetPeriodicalsIssueObject {


    public static GetPeriodicalIssues getPeriodicalsIssueObject(String periodicalID, String lastRetrievedIssue) {


        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();

        return getPeriodicalIssues(authentication, periodicalID, lastRetrievedIssue);
    }

    private static GetPeriodicalIssues getPeriodicalIssues(Authentication authentication, String periodicalID, String lastRetrievedIssue) {
        GetPeriodicalIssues getPeriodicalIssues = new GetPeriodicalIssues();
        ReaderValues readerValues = AppUtilities.getReadersValue();
        getPeriodicalIssues.setAuthentication(authentication);
        getPeriodicalIssues.setReaderValues(readerValues);
        getPeriodicalIssues.setPeriodicalId(periodicalID);
        // lastUpdateDate is fixed here regardless of input, so only periodicalID and
        // lastRetrievedIssue vary between calls; both are passed through as given.
        getPeriodicalIssues.setLastUpdateDate("");
        getPeriodicalIssues.setLastRetrievedIssue(lastRetrievedIssue);

        return getPeriodicalIssues;

    }

}
