/*
 * Lets the user choose an image through the system's content picker. It decodes the chosen image
 * into AppData.sourceBitmap and then opens Image_Edit_Screen, which reads the photo from there.
 * The bitmap travels through that static field, not through the Intent.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileNotFoundException;

import unnamed.AppData;

/**
 * The start: the user picks a photo, which Image_Edit_Screen then edits.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's result back to this screen in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                MainActivity.this.startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user here.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The stream is decoded at full size, and the editor starts only after the field
                // is set. A URI whose stream can't be opened leaves the user on this screen.
                AppData.sourceBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                startActivity(new Intent(this, Image_Edit_Screen.class));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
