// Stand-in for androidx ComponentActivity: activity results through startActivityForResult/onActivityResult.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class ComponentActivity extends Activity {
    private static final int BASE = 0x7A00;
    private final List<BiConsumer<Integer, Intent>> results = new ArrayList<>();

    /**
     * Can register at any time and adds a new result slot on each call, unlike androidx, which
     * throws once the activity is started.
     */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int code = BASE + results.size();
        results.add((r, d) -> callback.onActivityResult(contract.parseResult(r, d)));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), code);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = requestCode - BASE;
        if (i >= 0 && i < results.size()) {
            results.get(i).accept(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
