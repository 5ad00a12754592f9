/*
 * Shows the rendered name image passed in the arguments and offers saving to the gallery or
 * sharing it. The arguments carry the image bytes under "image" and the name under "txt_name".
 * Nearly every action first calls writeImageFile, which writes a new JPEG under the "creativeName"
 * folder of external storage and records it in myDir, fname and file; the share intents then send
 * a file Uri to that file. onClick sets setTitle_dialog before each action, and showDialog routes
 * its OK button by comparing that title. Saving shows a popup whose Ok button loads an
 * interstitial ad, which is displayed once it has loaded.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fennolor.name.decorative.font.focus.n.filter.R;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ShareImage_Fragment extends Fragment implements View.OnClickListener {
    RelativeLayout rel_save, rel_whatsapp, rel_instagram, rel_facebook, rel_more;
    ImageView img_back, img_saved;
    Bitmap bmp, bm;
    File file, myDir;
    /**
     * fname and myDir are rewritten by each writeImageFile call, so they describe the most
     * recently written file.
     */
    String fname, setTitle_dialog;
    private Button btnShowPopUp;
    private PopupWindow mpopup;
    InterstitialAd interAd;
    AdView mAdView;
    AdRequest adRequest;
    String timestamp, txt_name;
    /**
     * Set true after the OK button in showDialog runs its action, and set back to false when an
     * interstitial is closed.
     */
    boolean dialog_ok_click = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_image, container, false);
        if (view != null) {
            // Hides any soft keyboard still open on the activity's window, using the decor view's
            // window token.
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        // The Facebook SDK is initialised here, before any ShareDialog is created in
        // shareOnFacebook.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());
        intiView(view);
        return view;
    }

    public void intiView(View view) {
        Bundle bundle = getArguments();
        // The arguments bundle and its "image" array must be present, because byteArray.length is
        // read directly.
        byte[] byteArray = bundle.getByteArray("image");
        txt_name = bundle.getString("txt_name");
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        img_saved = view.findViewById(R.id.img_saved);
        img_saved.setImageBitmap(bmp);

        img_back = view.findViewById(R.id.img_back);
        rel_save = view.findViewById(R.id.rel_save);
        rel_whatsapp = view.findViewById(R.id.rel_whatsapp);
        rel_instagram = view.findViewById(R.id.rel_instagram);
        rel_facebook = view.findViewById(R.id.rel_facebook);
        rel_more = view.findViewById(R.id.rel_more);

        rel_save.setOnClickListener(this);
        rel_whatsapp.setOnClickListener(this);
        rel_instagram.setOnClickListener(this);
        rel_facebook.setOnClickListener(this);
        rel_more.setOnClickListener(this);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back stack is popped only when it has more than one entry, so the first
                // entry is never removed here.
                if (getFragmentManager().getBackStackEntryCount() > 1) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        mAdView = view.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rel_save:
                // Each title must match, character for character, the string that showDialog
                // compares against, or OK falls through to the generic share.
                setTitle_dialog = "Save your name to gallery";
                saveImageOngallery();
                break;
            case R.id.rel_whatsapp:
                setTitle_dialog = "Share your name to Whatsapp";
                shareOnWhatsapp();
                break;
            case R.id.rel_instagram:
                setTitle_dialog = "Share your name to Instagram";
                shareOnInstagram();
                break;
            case R.id.rel_facebook:
                setTitle_dialog = "Share your name to Faceboook";
                shareOnFacebook();
                break;
            case R.id.rel_more:
                setTitle_dialog = "Share your name to other apps";
                shareOnMoreApp();
                break;
        }
    }

    void saveImageOngallery() {
        // The success popup appears only when the file was written. On failure writeImageFile has
        // already shown its own toast.
        if (writeImageFile()) {
            showPopup();
        }
    }

    private void shareOnMoreApp() {
        if (!writeImageFile()) return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        Uri uriMore = Uri.fromFile(file);
        share.putExtra(Intent.EXTRA_STREAM, uriMore);
        getActivity().startActivity(Intent.createChooser(share, "Share to"));
    }

    private void shareOnFacebook() {
        boolean installed = appInstalledOrNot("com.facebook.katana");
        if (installed) {
            // The result of the write is ignored here. The share itself passes the in-memory bmp
            // through SharePhoto rather than the file.
            writeImageFile();
            SharePhoto photo = new SharePhoto.Builder().setBitmap(bmp).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
            ShareDialog shareDialog = new ShareDialog(getActivity());
            // With Mode.AUTOMATIC, the SDK chooses how the share dialog is presented.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else {
            Toast.makeText(getActivity(), "Facebook is not installed in your phone..!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void shareOnInstagram() {
        boolean installed = appInstalledOrNot("com.instagram.android");
        if (installed) {
            if (!writeImageFile()) return;
            Uri uriInsta = Uri.fromFile(file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriInsta);
            // setPackage limits the intent to that one app rather than showing a chooser.
            shareIntent.setPackage("com.instagram.android");
            getActivity().startActivity(shareIntent);
        } else {
            Toast.makeText(getActivity(), "Instagram is not installed in your phone..!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void shareOnWhatsapp() {
        boolean installed = appInstalledOrNot("com.whatsapp");
        if (installed) {
            if (!writeImageFile()) return;
            Uri bmpUri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // This second setType replaces "text/plain", so the intent carries "image/jpeg".
            intent.setType("image/jpeg");
            intent.setPackage("com.whatsapp");
            getActivity().startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "whatsapp is not installed in your phone..!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirmation dialog titled with setTitle_dialog. On OK, the title picks the action, and any
     * unmatched title runs shareOnMoreApp. Each save on OK writes a new timestamped file.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(setTitle_dialog);
        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (setTitle_dialog.equals("Save your name to gallery")) {
                            if (writeImageFile()) {
                                Toast.makeText(getActivity(), "photo save sucessfully to" + myDir + fname,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (setTitle_dialog.equals("Share your name to Whatsapp")) {
                            shareOnWhatsapp();
                        } else if (setTitle_dialog.equals("Share your name to Instagram")) {
                            shareOnInstagram();
                        } else if (setTitle_dialog.equals("Share your name to Faceboook")) {
                            shareOnFacebook();
                        } else {
                            shareOnMoreApp();
                        }
                        dialog_ok_click = true;
                    }

                });

        String negativeText = getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showAd() {
        // A new interstitial is built on every call, so each Ok in the save popup triggers a fresh
        // load.
        interAd = new InterstitialAd(getActivity());
        interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().build();
        interAd.loadAd(adRequest);
        interAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it finishes loading, with no further user action.
                displayinterstitial();
            }

            @Override
            public void onAdClosed() {
                dialog_ok_click = false;
                super.onAdClosed();
            }
        });
    }

    public void displayinterstitial() {
        // isLoaded guards against calling show before any ad has arrived.
        if (interAd.isLoaded()) {
            interAd.show();
        }
    }

    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means the package is installed.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    // Writes the bitmap to external storage and asks the media scanner to index it. Returns false,
    // after a toast, when the file could not be written.
    public boolean writeImageFile() {
        try {
            Calendar cal = Calendar.getInstance();
            // A 14-digit yyyyMMddHHmmss stamp is appended to txt_name. For example, "abc" becomes
            // "abc" followed by 14 digits and ".jpg".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            timestamp = sdf.format(cal.getTime());

            String root = Environment.getExternalStorageDirectory().toString();
            myDir = new File(root + "/creativeName");
            // The return value of mkdirs is ignored, so a folder that already exists is not an
            // error.
            myDir.mkdirs();
            fname = txt_name + timestamp + ".jpg";
            file = new File(myDir, fname);

            Log.e("filepath", "" + file);
            // Two writes in the same second produce the same name, so the older file is removed
            // first.
            if (file.exists()) file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting, with the least compression.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // The scan broadcast lets the gallery list the new file without waiting for a
                // rescan.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after one of the two catch blocks has swallowed an exception, because a
        // successful write returns true above.
        Toast.makeText(getActivity(), "photo could not be saved", Toast.LENGTH_SHORT).show();
        return false;
    }

    void showPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Photo save Successfully");
        // The popup cannot be dismissed by back or an outside tap, so the ad request always runs
        // through the Ok button.
        builder.setCancelable(false);
        builder.setNeutralButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        showAd();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
