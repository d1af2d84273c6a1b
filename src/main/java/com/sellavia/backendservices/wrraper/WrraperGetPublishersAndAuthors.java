/*
 * Flattens a combined authors-and-publishers response into one list of AuthorsOrPublishersDTO for
 * a sectioned adapter, appending all authors first and then all publishers, and adds one section
 * header per group. For each entry the user already follows, it also stores the DTO through the
 * matching CRUD helper and starts a background job via AppUtilities. Both output collections
 * belong to the caller and are only appended to.
 */
package com.sellavia.backendservices.wrraper;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.adapters.AuthorAndPublisherSectionedAdapter;
import com.sellavia.backendservices.model.response.Authors;
import com.sellavia.backendservices.model.response.ListAllAuthorsAndPublishers;
import com.sellavia.backendservices.model.response.Publishers;
import com.sellavia.dto.AuthorsOrPublishersDTO;
import com.sellavia.sharedprefrences.crudobjects.CRUDAuthors;
import com.sellavia.sharedprefrences.crudobjects.CRUDPublishers;
import com.sellavia.utilities.AppUtilities;
import com.sellavia.utilities.ConstantStrings;

import java.util.ArrayList;
import java.util.List;

public class WrraperGetPublishersAndAuthors {
    private final static String TAG = WrraperGetPublishersAndAuthors.class.getSimpleName();

    public static void getAuthorsOrPublishersDTO(ListAllAuthorsAndPublishers filteredSearchListAll,
                                                 List<AuthorAndPublisherSectionedAdapter.Section> sections,
                                                 ArrayList<AuthorsOrPublishersDTO> listAll) {
        ArrayList<Authors> authors = filteredSearchListAll.getAuthors();
        ArrayList<Publishers> publisher = filteredSearchListAll.getPublishers();
        // Section positions assume listAll is empty on entry: the authors header sits at 0 and the
        // publishers header at authors.size(), where the first publisher lands after the author
        // loop. With 3 authors and 2 publishers, the headers go at 0 and 3 and the publishers fill
        // positions 3 and 4. Both headers are added even when a group is empty.
        sections.add(new AuthorAndPublisherSectionedAdapter.Section(0, MyApplication.getAppContext().getString(R.string.authors)));
        sections.add(new AuthorAndPublisherSectionedAdapter.Section(authors.size(), MyApplication.getAppContext().getString(R.string.publishers)));

        for (Authors author : authors) {
            AuthorsOrPublishersDTO dto = new AuthorsOrPublishersDTO();
            // The DTO's id and its author-or-publisher id both take the author id, so the two
            // fields match for every author entry.
            dto.setAuthorOrPublisherId(author.getAuthorId());
            dto.setId(author.getAuthorId());
            dto.setAuthorOrPublishersName(author.getAuthorName());
            dto.setAuthorOrPublisherThumbnailURL(author.getAuthorThumbnailURL());
            dto.setIsFollowedByMe(author.getIsFollowedByMe());
            dto.setNoOfBooks(author.getNoOfBooks());
            dto.setNoOfFollowers(author.getNoOfFollowers());
            dto.setTypeAuthorOrPublisher(ConstantStrings.FollowType.author);
            listAll.add(dto);
            // Storing the DTO and starting the job happen inside the loop, once for each followed
            // author, so the job starter is called once per followed entry.
            if (author.getIsFollowedByMe()) {
                CRUDAuthors.insertFollowedAuthor(dto);
                AppUtilities.startGetPublisherOrAuthorJob(dto);
            }
        }

        for (Publishers newPublisher : publisher) {
            AuthorsOrPublishersDTO dto = new AuthorsOrPublishersDTO();
            dto.setAuthorOrPublisherId(newPublisher.getPublisherId());
            dto.setAuthorOrPublishersName(newPublisher.getPublisherName());
            dto.setId(newPublisher.getPublisherId());
            dto.setAuthorOrPublisherThumbnailURL(newPublisher.getPublisherThumbnailURL());
            dto.setIsFollowedByMe(newPublisher.isFollowedByMe());
            dto.setNoOfBooks(newPublisher.getNoOfBooks());
            dto.setNoOfFollowers(newPublisher.getNoOfFollowers());
            // Authors and publishers store their ids in the same fields, so this type tag is what
            // tells the two kinds apart in the merged list.
            dto.setTypeAuthorOrPublisher(ConstantStrings.FollowType.publisher);
            listAll.add(dto);
            if (newPublisher.isFollowedByMe()) {
                CRUDPublishers.insertFollowedPublisher(dto);
                AppUtilities.startGetPublisherOrAuthorJob(dto);
            }
        }
    }
}
