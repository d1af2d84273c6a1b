/*
 * Binds the share activity's annotated view fields to views in its layout and later clears them.
 * The one-argument constructor searches from the window's decor view. Each lookup is required, so
 * an id missing from the layout or a view of the wrong type fails at construction. unbind nulls
 * every field once, and a second call throws.
 */
package epub3reader;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sellavia.R;

import it.sephiroth.android.library.widget.HListView;

public class ShareFaceBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as the marker that the
   * bindings are already cleared.
   */
  private ShareFaceBookActivity target;

  public ShareFaceBookActivity_ViewBinding(ShareFaceBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareFaceBookActivity_ViewBinding(ShareFaceBookActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if this lookup fails.
    target.textViewPublisherName = Utils.findRequiredViewAsType(source, R.id.publisherName, "field 'textViewPublisherName'", TextView.class);
    target.textViewAuthorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'textViewAuthorName'", TextView.class);
    target.textViewChapterNum = Utils.findRequiredViewAsType(source, R.id.chapterNumber, "field 'textViewChapterNum'", TextView.class);
    target.imageViewBookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'imageViewBookImage'", SimpleDraweeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewBackground = Utils.findRequiredViewAsType(source, R.id.imagebakcground, "field 'imageViewBackground'", SimpleDraweeView.class);
    target.layoutBookInfo = Utils.findRequiredViewAsType(source, R.id.layout_book_info, "field 'layoutBookInfo'", LinearLayout.class);
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.hListView1, "field 'horizontalListView'", HListView.class);
  }

  @Override
  public void unbind() {
    ShareFaceBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.textViewPublisherName = null;
    target.textViewAuthorName = null;
    target.textViewChapterNum = null;
    target.imageViewBookImage = null;
    target.toolbar = null;
    target.imageViewBackground = null;
    target.layoutBookInfo = null;
    target.horizontalListView = null;
  }
}
