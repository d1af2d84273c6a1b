package epub3reader;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sellavia.MyApplication;

/**
 * A panel of the reader screen: a framework fragment that the reader lays side by side with the
 * others in its panel row, taking its weight's share of the width. The reader hands it the
 * navigator when it adds it, and the navigator keeps it in slot index.
 */
public class SplitPanel extends Fragment {
    protected EpubNavigator navigator;
    protected int index;
    /** true while the panel's view exists */
    protected boolean created;
    protected double screenWidth;
    private float weight = 0.5f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        changeWeight(weight);
    }

    @Override
    public void onDestroyView() {
        created = false;
        super.onDestroyView();
    }

    public void setKey(int index) {
        this.index = index;
    }

    public float getWeight() {
        return weight;
    }

    public void changeWeight(float weight) {
        this.weight = weight;
        View view = getView();
        if (view != null && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = 0;
            params.weight = weight;
            view.setLayoutParams(params);
        }
    }

    public void errorMessage(String message) {
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void saveState(SharedPreferences.Editor editor) {
        editor.putFloat("weight" + index, weight);
    }

    public void loadState(SharedPreferences settings) {
        weight = settings.getFloat("weight" + index, 0.5f);
    }
}
