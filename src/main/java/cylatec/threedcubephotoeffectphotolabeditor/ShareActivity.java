/*
 * Reads the bitmap and file path that Image_Edit_Screen left in AppData. The bitmap is shown at
 * once; a tap on share wraps the saved file in a content URI and offers it to other apps through a
 * chooser.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.AppData;

/**
 * Shows the picture that Image_Edit_Screen saved and shares the saved file.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.iv_result)).setImageBitmap(AppData.resultBitmap);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            // getUriForFile throws if the file lies outside the paths configured for the provider
            // with this authority, so AppData.savedImagePath must name a file there before the
            // tap.
            public void onClick(View view) {
                // A content URI, since Android 7 refuses file:// URIs handed to other apps.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this,
                        getPackageName() + ".fileprovider", new File(AppData.savedImagePath));
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
