/*
 * A clickable text span that restyles the text it covers and carries a URL string, which callers
 * read through getUrl. A click itself only writes a log line.
 */
package epub3reader.span;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

public class MyCustomSpannable extends ClickableSpan {

    String Url;

    public MyCustomSpannable(String url) {
        this.Url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.YELLOW);
        ds.setFakeBoldText(true);              // this will make it bold
        ds.setStrikeThruText(true);
        ds.setTypeface(Typeface.SERIF);
        ds.setUnderlineText(true);
        // Draws a white shadow with blur radius 10, offset one pixel right and one pixel down.
        ds.setShadowLayer(10, 1, 1, Color.WHITE);
        // TextPaint sizes are in pixels, so this is 15 px whatever the screen density.
        ds.setTextSize(15);

    }

    @Override
    public void onClick(View widget) {
        Log.e("CUSTOMSPAN", "SPAN clicked");
    }

    public String getUrl() {
        return this.Url;
    }
}
