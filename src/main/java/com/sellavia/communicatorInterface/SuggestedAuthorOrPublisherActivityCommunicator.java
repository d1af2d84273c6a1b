/*
 * Declares a host that supplies the suggested author-or-publisher list and takes one entry to show
 * through showSnakeBar.
 */
package com.sellavia.communicatorInterface;

import com.sellavia.dto.AuthorsOrPublishersDTO;

import java.util.ArrayList;

public interface SuggestedAuthorOrPublisherActivityCommunicator {
    ArrayList<AuthorsOrPublishersDTO> getAuthorsOrPublishersArraylistDTO();
    void showSnakeBar(AuthorsOrPublishersDTO authorsOrPublishersDTO);
}
