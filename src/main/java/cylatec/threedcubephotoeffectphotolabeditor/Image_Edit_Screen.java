/*
 * Runs a photo editing screen that shows the source bitmap from AppData in a movable image view
 * and lets the user lay one of 50 frame images over it. The user can also recolor the photo with
 * one of 22 effects or the original, and add text stickers made in TextDemoActivity. The static
 * frameSelected flag gates the effect, text and save buttons until a frame is picked. Saving draws
 * the sticker layout into a bitmap, trims its transparent border, writes it as a JPEG under DCIM
 * and opens ShareActivity. An interstitial ad is requested in onCreate and shown from the effect
 * button and after a save. onCreate must bind views before it installs listeners.
 */
package cylatec.threedcubephotoeffectphotolabeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.DemoStickerView;
import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.StickerImageView;
import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.StickerTextiimageView;
import cylatec.threedcubephotoeffectphotolabeditor.TextDemo.TextDemoActivity;

import unnamed.AdFailure;
import unnamed.AdLoadFailure;
import unnamed.AdRequestConfig;
import unnamed.AdsSdk;
import unnamed.AppData;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FullscreenAd;
import unnamed.FullscreenAdLoadListener;
import unnamed.FullscreenContentListener;
import unnamed.ImageEffects;
import unnamed.MultiTouchListener;
import unnamed.SdkInitListener;
import unnamed.SdkInitStatus;

public class Image_Edit_Screen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives one instance of the screen; onCreate resets it to false and each
     * frame list click sets it to true.
     */
    public static Boolean frameSelected = false;
    public ImageView imageView, effectImageView, frameImageView, btnCancel1, btnCancel2, btnCancel3, btnFrameSave, ivBack;
    public ImageView ef_original, ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22;
    public Button btnFrameText, btnFrameOpen, btnFrameEffect;
    public HorizontalListView frameList, stickerList;
    public HorizontalScrollView hl_effect;
    public LinearLayout fl1, ll_efect_list;
    public RelativeLayout panel2;
    public RelativeLayout effects_thumb;
    public RelativeLayout stickers_thumb;
    public FrameLayout frm_sticker;
    /**
     * Holds the loaded ad, or null when loading failed or after the ad was dismissed or failed to
     * show; showInterstitialAd checks for null.
     */
    public FullscreenAd mInterstitialAd;
    /**
     * Rebuilt by populateThumbItems in the same order as the adapter, so a list position indexes
     * straight into it.
     */
    public ArrayList<FrameItem> thumbItems;
    public Bitmap baseBitmap;
    /**
     * Ids of every text sticker added to frm_sticker, which Hide_sticker_control uses to find them
     * again.
     */
    public ArrayList<Integer> IDlist = new ArrayList<>();

    /**
     * Passed to each new text sticker; a touch on any sticker hides the control items of every
     * remembered sticker.
     */
    public DemoStickerView.Callback sticker_callback = new DemoStickerView.Callback() {
        @Override
        public void onStickerTouched() {
            Image_Edit_Screen.this.Hide_sticker_control();
        }
    };

    // Crops the bitmap to the bounds of its non-transparent pixels; null if fully transparent
    public Bitmap trimTransparentBorder(Bitmap src) {
        // Minimums start past the last index and maximums at -1, so the first visible pixel sets
        // all four bounds and an image with no visible pixels leaves maxX below minX.
        int minX = src.getWidth();
        int maxX = -1;
        int minY = src.getHeight();
        int maxY = -1;
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                // Shifts the alpha byte of the ARGB pixel down; any alpha above 0, even a faint
                // one, counts as content.
                if ((src.getPixel(x, y) >> 24 & 255) > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // A fully transparent or zero-size bitmap never updates the bounds (maxX stays -1, minX
        // stays at the width), so null is returned.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        // Bounds are inclusive, hence the +1: with visible pixels only at (1,1) and (2,1) in a 4x3
        // bitmap this crops a 2x1 region starting at (1,1).
        return Bitmap.createBitmap(src, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    public final void addStickerView() {
        // Shows the bitmap that TextDemoActivity left in its static textBitmap field, so this runs
        // only after that activity returns.
        final StickerTextiimageView imgs = new StickerTextiimageView(Image_Edit_Screen.this, sticker_callback);
        imgs.setImageBitmap(TextDemoActivity.textBitmap);

        // random non-negative view id, remembered so the sticker can be found again
        Random random = new Random();
        int stickerId = random.nextInt();
        // Negates a negative id: for -7 this gives -7 - (2 * -7) = 7.
        if (stickerId < 0) {
            stickerId = stickerId - (2 * stickerId);
        }
        imgs.setId(stickerId);
        this.IDlist.add(stickerId);
        imgs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping a sticker shows its own control items again after Hide_sticker_control
                // hid them.
                imgs.setControlItemsHidden(false);
            }
        });
        // Stickers live inside frm_sticker, so captureView on that layout draws them into the
        // saved image.
        frm_sticker.addView(imgs);
    }



    /**
     * Each thumbnail sends its clicks to this activity's onClick and gets the same ImageEffects
     * call that onClick later applies to the main photo, so it previews its effect.
     */
    public final void bindEffectViews() {
        ef_original = findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);

        ef1 = findViewById(R.id.ef1);
        ef1.setOnClickListener(this);

        ef2 = findViewById(R.id.ef2);
        ef2.setOnClickListener(this);

        ef3 = findViewById(R.id.ef3);
        ef3.setOnClickListener(this);

        ef4 = findViewById(R.id.ef4);
        ef4.setOnClickListener(this);

        ef5 = findViewById(R.id.ef5);
        ef5.setOnClickListener(this);

        ef6 = findViewById(R.id.ef6);
        ef6.setOnClickListener(this);

        ef7 = findViewById(R.id.ef7);
        ef7.setOnClickListener(this);

        ef8 = findViewById(R.id.ef8);
        ef8.setOnClickListener(this);

        ef9 = findViewById(R.id.ef9);
        ef9.setOnClickListener(this);

        ef10 = findViewById(R.id.ef10);
        ef10.setOnClickListener(this);

        ef11 = findViewById(R.id.ef11);
        ef11.setOnClickListener(this);

        ef12 = findViewById(R.id.ef12);
        ef12.setOnClickListener(this);

        ef13 = findViewById(R.id.ef13);
        ef13.setOnClickListener(this);

        ef14 = findViewById(R.id.ef14);
        ef14.setOnClickListener(this);

        ef15 = findViewById(R.id.ef15);
        ef15.setOnClickListener(this);

        ef16 = findViewById(R.id.ef16);
        ef16.setOnClickListener(this);

        ef17 = findViewById(R.id.ef17);
        ef17.setOnClickListener(this);

        ef18 = findViewById(R.id.ef18);
        ef18.setOnClickListener(this);

        ef19 = findViewById(R.id.ef19);
        ef19.setOnClickListener(this);

        ef20 = findViewById(R.id.ef20);
        ef20.setOnClickListener(this);

        ef21 = findViewById(R.id.ef21);
        ef21.setOnClickListener(this);

        ef22 = findViewById(R.id.ef22);
        ef22.setOnClickListener(this);

        ImageEffects.applyOriginal(ef_original);
        ImageEffects.applyEffect1(ef1);
        ImageEffects.applyEffect2(ef2);
        ImageEffects.applyEffect3(ef3);
        ImageEffects.applyEffect4(ef4);
        ImageEffects.applyEffect5(ef5);
        ImageEffects.applyEffect6(ef6);
        ImageEffects.applyEffect7(ef7);
        ImageEffects.applyEffect8(ef8);
        ImageEffects.applyEffect9(ef9);
        ImageEffects.applyEffect10(ef10);
        ImageEffects.applyEffect11(ef11);
        ImageEffects.applyEffect12(ef12);
        ImageEffects.applyEffect13(ef13);
        ImageEffects.applyEffect14(ef14);
        ImageEffects.applyEffect15(ef15);
        ImageEffects.applyEffect16(ef16);
        ImageEffects.applyEffect17(ef17);
        ImageEffects.applyEffect18(ef18);
        ImageEffects.applyEffect19(ef19);
        ImageEffects.applyEffect20(ef20);
        ImageEffects.applyEffect21(ef21);
        ImageEffects.applyEffect22(ef22);
    }

    public final void bindViews() {
        frm_sticker = findViewById(R.id.frm_sticker);
        // A view keeps one click listener, so setupListeners later replaces this one with a
        // listener that hides sticker controls.
        frm_sticker.setOnClickListener(this);


        ivBack = findViewById(R.id.ivBack);
        btnCancel3 = findViewById(R.id.btn_cancel3);

        fl1 = findViewById(R.id.fl1);
        ll_efect_list = findViewById(R.id.ll_effect_list);

        panel2 = findViewById(R.id.fl2);
        effects_thumb = findViewById(R.id.effects_thump);
        stickers_thumb = findViewById(R.id.stickers_thump);

        frameList = findViewById(R.id.list_frame);
        stickerList = findViewById(R.id.list_stickers);

        hl_effect = findViewById(R.id.HL_Effact);
        frameImageView = findViewById(R.id.image_view_frame);
        imageView = findViewById(R.id.image_view);
        effectImageView = findViewById(R.id.image_effect);

        btnCancel1 = findViewById(R.id.btn_cancel1);
        btnCancel2 = findViewById(R.id.btn_cancel2);

        btnFrameText = findViewById(R.id.btn_frame_text);
        btnFrameOpen = findViewById(R.id.btn_frame_open);
        btnFrameEffect = findViewById(R.id.btn_frame_effect);

        btnFrameSave = findViewById(R.id.btn_frame_save);
    }

    /**
     * Needs bindViews to have run first, since every listener is attached to a field that it
     * fills.
     */
    public final void setupListeners() {
        frm_sticker.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Image_Edit_Screen.this.Hide_sticker_control();
            }
        });



        btnFrameOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Rebuilds the frame list and its adapter on every open before showing the panel.
                Image_Edit_Screen.this.populateThumbItems();
                Image_Edit_Screen.this.panel2.setVisibility(View.VISIBLE);
                Image_Edit_Screen.this.frameList.setVisibility(View.VISIBLE);

                Image_Edit_Screen.this.btnCancel1.setVisibility(View.GONE);
                Image_Edit_Screen.this.btnCancel2.setVisibility(View.GONE);
                Image_Edit_Screen.this.btnCancel3.setVisibility(View.GONE);
                Image_Edit_Screen.this.effects_thumb.setVisibility(View.GONE);
                Image_Edit_Screen.this.stickers_thumb.setVisibility(View.GONE);
                Image_Edit_Screen.this.ll_efect_list.setVisibility(View.GONE);
                Image_Edit_Screen.this.stickerList.setVisibility(View.GONE);

                // Installs the same frame-choosing behavior onCreate sets up, replacing the
                // earlier listener on the list.
                frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        frameSelected = true;
                        // The position indexes thumbItems, which populateThumbItems just rebuilt
                        // in adapter order; getImageResId gives the drawable set on the frame
                        // overlay.
                        int imageResourceId = thumbItems.get(position).getImageResId();
                        frameImageView.setImageResource(imageResourceId);
                    }
                });
            }
        });

        btnFrameEffect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The ad is shown before the frame check, so it appears even when the user is then
                // told to pick a frame.
                Image_Edit_Screen.this.showInterstitialAd();
                if (frameSelected) {
                    hl_effect.setVisibility(View.VISIBLE);
                    ll_efect_list.setVisibility(View.VISIBLE);
                    effects_thumb.setVisibility(View.VISIBLE);
                    btnCancel1.setVisibility(View.VISIBLE);

                    btnCancel2.setVisibility(View.GONE);
                    btnCancel3.setVisibility(View.GONE);
                    stickers_thumb.setVisibility(View.GONE);
                    panel2.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                } else {
                    Toast.makeText(Image_Edit_Screen.this, "please select frame first", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnFrameText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (frameSelected) {
                    btnCancel1.setVisibility(View.GONE);
                    stickers_thumb.setVisibility(View.GONE);
                    btnCancel3.setVisibility(View.GONE);
                    // Request code 100 is the one onActivityResult answers by adding a sticker.
                    Image_Edit_Screen.this.startActivityForResult(new Intent(Image_Edit_Screen.this, TextDemoActivity.class), 100);
                    Image_Edit_Screen.this.Hide_sticker_control();
                } else {
                    Toast.makeText(Image_Edit_Screen.this, "please select frame first", Toast.LENGTH_LONG).show();
                }

            }
        });

        btnFrameSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (frameSelected) {
                    btnCancel1.setVisibility(View.GONE);
                    stickers_thumb.setVisibility(View.GONE);
                    btnCancel3.setVisibility(View.GONE);

                    // Sticker control items are hidden before saveAndShare draws the layout.
                    Image_Edit_Screen.this.Hide_sticker_control();
                    Image_Edit_Screen.this.saveAndShare();
                } else {
                    Toast.makeText(Image_Edit_Screen.this, "please select frame first", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCancel1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Image_Edit_Screen.this.effects_thumb.setVisibility(View.GONE);
                Image_Edit_Screen.this.panel2.setVisibility(View.GONE);
            }
        });

        btnCancel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Image_Edit_Screen.this.effects_thumb.setVisibility(View.GONE);
                Image_Edit_Screen.this.panel2.setVisibility(View.GONE);
                Image_Edit_Screen.this.stickers_thumb.setVisibility(View.GONE);
            }
        });

        btnCancel3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only hides this button; no other view changes.
                btnCancel3.setVisibility(View.GONE);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same as onBackPressed: returns to MainActivity and finishes this screen.
                Intent intent = new Intent(Image_Edit_Screen.this, MainActivity.class);
                Image_Edit_Screen.this.startActivity(intent);
                Image_Edit_Screen.this.finish();
            }
        });
    }

    public final void saveAndShare() {
        // If captureView returns null because everything was transparent, or the file can't be
        // written, saveBitmap reports the failure and the editor stays open.
        if (!saveBitmap(AppData.resultBitmap = captureView(frm_sticker))) {
            return;
        }
        // ShareActivity is started first, then the ad is shown if one is loaded, and this screen
        // finishes last.
        startActivity(new Intent(this, ShareActivity.class));
        showInterstitialAd();
        finish();
    }

    public final Bitmap captureView(View view) {
        // ARGB_8888 keeps an alpha channel, so areas the view leaves undrawn stay at alpha 0 and
        // trimTransparentBorder can cut them off.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return trimTransparentBorder(b);
    }

    public final void Hide_sticker_control() {
        // Looks each remembered id up under frm_sticker; an id with no matching view gives null,
        // which fails both instanceof checks and is skipped.
        for (int i = 0; i < IDlist.size(); i++) {
            View sticker = frm_sticker.findViewById(IDlist.get(i));
            if (sticker instanceof StickerImageView) {
                ((StickerImageView) sticker).setControlItemsHidden(true);
            }
            if (sticker instanceof StickerTextiimageView) {
                ((StickerTextiimageView) sticker).setControlItemsHidden(true);
            }
        }
    }

    public void loadInterstitialAd() {
        AdRequestConfig adRequest = new AdRequestConfig.Builder().build();
        // The ad unit id comes from the AdMob_InterstitialAd string resource; loading is
        // asynchronous, so mInterstitialAd stays null until onLoaded runs.
        FullscreenAd.load(this, getString(R.string.AdMob_InterstitialAd), adRequest, new FullscreenAdLoadListener() {
            @Override
            public void onFailedToLoad(AdLoadFailure loadAdError) {
                Log.i("ContentValues", loadAdError.getMessage());
                // A failed load leaves no ad, and showInterstitialAd then does nothing.
                mInterstitialAd = null;
            }

            @Override
            public void onLoaded(FullscreenAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
                // After the ad is dismissed or fails to show the field is cleared, and
                // showInterstitialAd skips until loadInterstitialAd runs again.
                mInterstitialAd.setContentCallback(new FullscreenContentListener() {
                    @Override
                    public void onDismissed() {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onShowFailed(AdFailure adError) {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onShown() {
                    }
                });
            }
        });
    }

    public final boolean saveBitmap(Bitmap image) {
        String timestamp;
        // Files go under the public DCIM directory in a subfolder named by AppData.folderName.
        File dcim = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath());
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath()
                + "/" + AppData.folderName);
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws
        // and the catch returns false.
        folder.mkdirs();
        // The name has the pattern yyyyMMdd_HHmmss plus .jpeg, so two saves within the same second
        // use the same file name, and FileOutputStream overwrites the first.
        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date()) + ".jpeg";
        File imageFile = new File(folder, timestamp);
        imageFile.renameTo(imageFile);
        String tImage = "file://" + dcim.getAbsolutePath()
                + "/" + AppData.folderName + "/" + timestamp;
        // The shared save path is set before writing, so it is updated even when the write fails.
        AppData.savedImagePath = dcim.getAbsolutePath()
                + "/" + AppData.folderName + "/" + timestamp;
        try {
            OutputStream fout = new FileOutputStream(imageFile);
            // JPEG at quality 100; JPEG has no alpha channel, so any transparency left after
            // trimming is not kept.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse(tImage));
            // Asks the media scanner to index the new file so it can show up in gallery apps.
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public final void populateThumbItems() {
        // Starts from a new list each call, so reopening the frame panel does not add duplicate
        // entries.
        thumbItems = new ArrayList<>();
        thumbItems.add(new FrameItem(R.drawable.cube1_thumb, R.drawable.cube1));
        thumbItems.add(new FrameItem(R.drawable.cube2_thumb, R.drawable.cube2));
        thumbItems.add(new FrameItem(R.drawable.cube3_thumb, R.drawable.cube3));
        thumbItems.add(new FrameItem(R.drawable.cube4_thumb, R.drawable.cube4));
        thumbItems.add(new FrameItem(R.drawable.cube5_thumb, R.drawable.cube5));
        thumbItems.add(new FrameItem(R.drawable.cube6_thumb, R.drawable.cube6));
        thumbItems.add(new FrameItem(R.drawable.cube7_thumb, R.drawable.cube7));
        thumbItems.add(new FrameItem(R.drawable.cube8_thumb, R.drawable.cube8));
        thumbItems.add(new FrameItem(R.drawable.cube9_thumb, R.drawable.cube9));
        thumbItems.add(new FrameItem(R.drawable.cube10_thumb, R.drawable.cube10));

        thumbItems.add(new FrameItem(R.drawable.cube11_thumb, R.drawable.cube11));
        thumbItems.add(new FrameItem(R.drawable.cube12_thumb, R.drawable.cube12));
        thumbItems.add(new FrameItem(R.drawable.cube13_thumb, R.drawable.cube13));
        thumbItems.add(new FrameItem(R.drawable.cube14_thumb, R.drawable.cube14));
        thumbItems.add(new FrameItem(R.drawable.cube15_thumb, R.drawable.cube15));
        thumbItems.add(new FrameItem(R.drawable.cube16_thumb, R.drawable.cube16));
        thumbItems.add(new FrameItem(R.drawable.cube17_thumb, R.drawable.cube17));
        thumbItems.add(new FrameItem(R.drawable.cube18_thumb, R.drawable.cube18));
        thumbItems.add(new FrameItem(R.drawable.cube19_thumb, R.drawable.cube19));
        thumbItems.add(new FrameItem(R.drawable.cube20_thumb, R.drawable.cube20));

        thumbItems.add(new FrameItem(R.drawable.cube21_thumb, R.drawable.cube21));
        thumbItems.add(new FrameItem(R.drawable.cube22_thumb, R.drawable.cube22));
        thumbItems.add(new FrameItem(R.drawable.cube23_thumb, R.drawable.cube23));
        thumbItems.add(new FrameItem(R.drawable.cube24_thumb, R.drawable.cube24));
        thumbItems.add(new FrameItem(R.drawable.cube25_thumb, R.drawable.cube25));
        thumbItems.add(new FrameItem(R.drawable.cube26_thumb, R.drawable.cube26));
        thumbItems.add(new FrameItem(R.drawable.cube27_thumb, R.drawable.cube27));
        thumbItems.add(new FrameItem(R.drawable.cube28_thumb, R.drawable.cube28));
        thumbItems.add(new FrameItem(R.drawable.cube29_thumb, R.drawable.cube29));
        thumbItems.add(new FrameItem(R.drawable.cube30_thumb, R.drawable.cube30));

        thumbItems.add(new FrameItem(R.drawable.cube31_thumb, R.drawable.cube31));
        thumbItems.add(new FrameItem(R.drawable.cube32_thumb, R.drawable.cube32));
        thumbItems.add(new FrameItem(R.drawable.cube33_thumb, R.drawable.cube33));
        thumbItems.add(new FrameItem(R.drawable.cube34_thumb, R.drawable.cube34));
        thumbItems.add(new FrameItem(R.drawable.cube35_thumb, R.drawable.cube35));
        thumbItems.add(new FrameItem(R.drawable.cube36_thumb, R.drawable.cube36));
        thumbItems.add(new FrameItem(R.drawable.cube37_thumb, R.drawable.cube37));
        thumbItems.add(new FrameItem(R.drawable.cube38_thumb, R.drawable.cube38));
        thumbItems.add(new FrameItem(R.drawable.cube39_thumb, R.drawable.cube39));
        thumbItems.add(new FrameItem(R.drawable.cube40_thumb, R.drawable.cube40));

        thumbItems.add(new FrameItem(R.drawable.cube41_thumb, R.drawable.cube41));
        thumbItems.add(new FrameItem(R.drawable.cube42_thumb, R.drawable.cube42));
        thumbItems.add(new FrameItem(R.drawable.cube43_thumb, R.drawable.cube43));
        thumbItems.add(new FrameItem(R.drawable.cube44_thumb, R.drawable.cube44));
        thumbItems.add(new FrameItem(R.drawable.cube45_thumb, R.drawable.cube45));
        thumbItems.add(new FrameItem(R.drawable.cube46_thumb, R.drawable.cube46));
        thumbItems.add(new FrameItem(R.drawable.cube47_thumb, R.drawable.cube47));
        thumbItems.add(new FrameItem(R.drawable.cube48_thumb, R.drawable.cube48));
        thumbItems.add(new FrameItem(R.drawable.cube49_thumb, R.drawable.cube49));
        thumbItems.add(new FrameItem(R.drawable.cube50_thumb, R.drawable.cube50));

        // A new adapter replaces the old one, so list positions line up with the list just built.
        FrameAdapter adapter = new FrameAdapter(this, thumbItems);
        frameList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 100 from the text screen adds a sticker; a
        // cancel adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                addStickerView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes this screen instead of the default back action.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each effect thumbnail id calls the same-numbered ImageEffects method on the main photo
        // view; an id that matches none of them does nothing.
        int i = view.getId();
        if (i == R.id.ef1) {
            ImageEffects.applyEffect1(imageView);
            return;
        }
        if (i == R.id.ef10) {
            ImageEffects.applyEffect10(imageView);
            return;
        }
        if (i == R.id.ef11) {
            ImageEffects.applyEffect11(imageView);
            return;
        }
        if (i == R.id.ef12) {
            ImageEffects.applyEffect12(imageView);
            return;
        }
        if (i == R.id.ef13) {
            ImageEffects.applyEffect13(imageView);
            return;
        }
        if (i == R.id.ef14) {
            ImageEffects.applyEffect14(imageView);
            return;
        }
        if (i == R.id.ef15) {
            ImageEffects.applyEffect15(imageView);
            return;
        }
        if (i == R.id.ef16) {
            ImageEffects.applyEffect16(imageView);
            return;
        }
        if (i == R.id.ef17) {
            ImageEffects.applyEffect17(imageView);
            return;
        }
        if (i == R.id.ef18) {
            ImageEffects.applyEffect18(imageView);
            return;
        }
        if (i == R.id.ef19) {
            ImageEffects.applyEffect19(imageView);
            return;
        }
        if (i == R.id.ef2) {
            ImageEffects.applyEffect2(imageView);
            return;
        }
        if (i == R.id.ef20) {
            ImageEffects.applyEffect20(imageView);
            return;
        }
        if (i == R.id.ef21) {
            ImageEffects.applyEffect21(imageView);
            return;
        }
        if (i == R.id.ef22) {
            ImageEffects.applyEffect22(imageView);
            return;
        }
        if (i == R.id.ef3) {
            ImageEffects.applyEffect3(imageView);
            return;
        }
        if (i == R.id.ef4) {
            ImageEffects.applyEffect4(imageView);
            return;
        }
        if (i == R.id.ef5) {
            ImageEffects.applyEffect5(imageView);
            return;
        }
        if (i == R.id.ef6) {
            ImageEffects.applyEffect6(imageView);
            return;
        }
        if (i == R.id.ef7) {
            ImageEffects.applyEffect7(imageView);
            return;
        }
        if (i == R.id.ef8) {
            ImageEffects.applyEffect8(imageView);
            return;
        }
        // The final branch handles ef9 and the original thumbnail, so neither needs an early
        // return.
        if (i == R.id.ef9) {
            ImageEffects.applyEffect9(imageView);
        } else if (i == R.id.ef_original){
            ImageEffects.applyOriginal(imageView);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__edit__screen);

        Window window = getWindow();
        // Full screen hides the status bar while editing.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Resets the static flag, which could still be true from an earlier instance of this
        // screen.
        frameSelected = false;
        // Takes the photo that AppData.sourceBitmap holds at creation time.
        baseBitmap = AppData.sourceBitmap;

        AdsSdk.initialize(this, new SdkInitListener() {
            @Override
            public void onInitialized(SdkInitStatus initializationStatus) {
            }
        });
        // Starts the asynchronous ad load early so an ad may be ready by the time the effect
        // button or a save is used.
        loadInterstitialAd();
        bindEffectViews();
        // bindViews must come before setupListeners and before imageView is used on the next
        // lines.
        bindViews();
        setupListeners();
        imageView.setImageBitmap(baseBitmap);
        // Lets the photo be dragged and scaled under the frame overlay.
        imageView.setOnTouchListener(new MultiTouchListener());
        // The frame panel opens with the list filled, so the user can pick a frame right away.
        populateThumbItems();
        panel2.setVisibility(View.VISIBLE);
        frameList.setVisibility(View.VISIBLE);

        // Sets the frame-choosing behavior for the initial list; the open-frame button installs
        // the same behavior again after each rebuild.
        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                frameSelected = true;
                int imageResourceId = thumbItems.get(position).getImageResId();
                frameImageView.setImageResource(imageResourceId);
            }
        });
    }

    public final void showInterstitialAd() {
        // Shows the ad only if one has loaded and has not yet been dismissed or failed.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
}
