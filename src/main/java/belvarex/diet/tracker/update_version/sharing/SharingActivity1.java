/*
 * Presents a screen of share buttons. Tapping one checks whether the matching social app is
 * installed. If it is, the app gets a plain-text recommendation through a package-targeted send
 * intent; if not, a dialog offers its store page. Each launched share records which target was
 * used and bumps an in-memory counter. onResume, which runs when the user comes back from the
 * other app, turns on that target's check mark and reveals the pro section once the counter passes
 * two. The Done button stores a flag in shared preferences before closing, while the underlined
 * opt-out text closes without storing anything.
 */
package belvarex.diet.tracker.update_version.sharing;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belvarex.diet.tracker.R;

public class SharingActivity1 extends AppCompatActivity {
    RelativeLayout proLayout, whatsAppLayout, facebookLayout, twitterLayout, instagramLayout;
    TextView notInterestedText;
    ImageView whatsAppCheck, facebookCheck, twitterCheck, instagramCheck;
    Button doneButton;
    /**
     * Last share target launched: 0 none, 1 WhatsApp, 2 Facebook, 3 Twitter, 4 Instagram; onResume
     * reads it to pick which check mark to show.
     */
    int shareTarget = 0;
    /**
     * Opened in onCreate from the "unlaockPro" file; the Done listener relies on it being set
     * before any click.
     */
    private SharedPreferences prefs;
    /**
     * Counts share intents launched by this activity instance, incremented at launch rather than
     * on a confirmed post; it lives only in memory, so it starts again at zero whenever the
     * activity is created anew.
     */
    int shareCount;
    private SharedPreferences.Editor editor;
    /**
     * These two point at the title and message views of the most recently built install dialog;
     * each missing-app branch reassigns them.
     */
    private TextView textView;
    private TextView textView1;


    private boolean checkValue;

    /**
     * Binds every view field; it must run after setContentView, because findViewById searches the
     * inflated layout, and before setclickListner, which attaches listeners to these fields.
     */
    private void prePareViews() {
        doneButton = (Button) findViewById(R.id.btnDone);
        proLayout = (RelativeLayout) findViewById(R.id.linearPro);
        whatsAppLayout = (RelativeLayout) findViewById(R.id.linearwa);
        facebookLayout = (RelativeLayout) findViewById(R.id.lienarfb);
        twitterLayout = (RelativeLayout) findViewById(R.id.lineartwi);
        instagramLayout = (RelativeLayout) findViewById(R.id.linearInsta);
        notInterestedText = (TextView) findViewById(R.id.txtINotInterested);
        whatsAppCheck = (ImageView) findViewById(R.id.imgWhatsAppRight);
        facebookCheck = (ImageView) findViewById(R.id.imgfbRight);
        twitterCheck = (ImageView) findViewById(R.id.imgtwitterRight);
        instagramCheck = (ImageView) findViewById(R.id.imginstaRight);
        // Sets the paint flags to the underline flag so the opt-out text is drawn underlined.
        notInterestedText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Wires the two exit controls and the four share rows; the share rows follow one pattern and
     * differ only in package id, target number and dialog text.
     */
    private void setclickListner() {
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores valueCheck=true in the unlaockPro file; apply writes asynchronously, so
                // finish does not wait for the disk.
                editor = prefs.edit();
                editor.putBoolean("valueCheck", true);
                editor.apply();
                finish();
            }
        });
        notInterestedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing valueCheck, so the stored flag keeps whatever value it
                // already had.
                finish();
            }
        });
        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 1 path: the counter rises at launch, so if two shares were already
                // launched, this tap makes shareCount 3 and the next onResume shows the pro
                // layout.
                if (isAppInstalledWhatsApp()) {
                    shareTarget = 1;
                    shareCount = shareCount + 1;
                    // The action string equals Intent.ACTION_SEND; setPackage limits resolution to
                    // the one package so no chooser appears, and the message travels as
                    // EXTRA_TEXT.
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n");
                    startActivity(sendIntent);
                } else {

                    LayoutInflater inflater = LayoutInflater.from(SharingActivity1.this);
                    // Inflated with a null parent because the AlertDialog hosts it through
                    // setView; the layout supplies the title, message, cancel and confirm views
                    // looked up below.
                    View subView = inflater.inflate(R.layout.shring_custom_dilag, null);
                    AlertDialog alert1 = new AlertDialog.Builder(SharingActivity1.this).create();
                    alert1.setView(subView);
                    textView = subView.findViewById(R.id.textView);
                    textView.setText("Install WhatsApp");
                    textView1 = subView.findViewById(R.id.textView2);
                    textView1.setText("Please install the WhatsApp from the Google play");
                    subView.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                        }
                    });
                    // Confirm closes the dialog first, then opens the store page with ACTION_VIEW,
                    // letting the system pick a handler for the https link.
                    subView.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                        }
                    });
                    alert1.show();
                }
            }
        });
        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the WhatsApp row with target 2; the counter is bumped before
                // shareTarget here, which changes nothing since onResume reads both afterwards.
                if (isAppInstalled()) {
                    shareCount = shareCount + 1;
                    shareTarget = 2;
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n");
                    startActivity(sendIntent);

                } else {
                    LayoutInflater inflater = LayoutInflater.from(SharingActivity1.this);
                    View subView = inflater.inflate(R.layout.shring_custom_dilag, null);
                    AlertDialog alert1 = new AlertDialog.Builder(SharingActivity1.this).create();
                    alert1.setView(subView);
                    textView = subView.findViewById(R.id.textView);
                    textView.setText("Install Facebook");
                    textView1 = subView.findViewById(R.id.textView2);
                    textView1.setText("Please install the Facebook from the Google play");
                    subView.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                        }
                    });
                    subView.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")));
                        }
                    });
                    alert1.show();
                    // Unlike the other missing-app branches, this one also shows a short toast
                    // alongside the dialog.
                    Toast.makeText(getApplicationContext(), "facebook app not installing", Toast.LENGTH_SHORT).show();
                }
            }
        });
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 3, same pattern with the Twitter package id.
                if (isAppInstalledTwitter()) {
                    shareTarget = 3;
                    shareCount = shareCount + 1;
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n");
                    startActivity(sendIntent);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(SharingActivity1.this);
                    View subView = inflater.inflate(R.layout.shring_custom_dilag, null);
                    AlertDialog alert1 = new AlertDialog.Builder(SharingActivity1.this).create();
                    alert1.setView(subView);
                    textView = subView.findViewById(R.id.textView);
                    textView.setText("Install Twitter");
                    textView1 = subView.findViewById(R.id.textView2);
                    textView1.setText("Please install the Twitter from the Google play");
                    subView.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                        }
                    });
                    subView.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.twitter.android")));
                        }
                    });
                    alert1.show();
                }

            }
        });
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Target 4, same pattern with the Instagram package id.
                if (isAppInstalledInsta()) {
                    shareTarget = 4;
                    shareCount = shareCount + 1;
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.instagram.android");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n");
                    startActivity(sendIntent);
                } else {
                    LayoutInflater inflater = LayoutInflater.from(SharingActivity1.this);
                    View subView = inflater.inflate(R.layout.shring_custom_dilag, null);
                    AlertDialog alert1 = new AlertDialog.Builder(SharingActivity1.this).create();
                    alert1.setView(subView);
                    textView = subView.findViewById(R.id.textView);
                    textView.setText("Install Instagram");
                    textView1 = subView.findViewById(R.id.textView2);
                    textView1.setText("Please install the Instagram from the Google play");
                    subView.findViewById(R.id.txtcancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                        }
                    });
                    subView.findViewById(R.id.txtconform).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert1.dismiss();
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                        }
                    });
                    alert1.show();
                }

            }
        });
    }

    /**
     * Reports whether the Facebook package is present: getApplicationInfo returns normally when
     * the package manager knows the package and throws NameNotFoundException when it does not,
     * which the catch turns into false. The boxed Boolean is assigned on both paths, so unboxing
     * it on return never meets null.
     */
    public boolean isAppInstalled() {
        Boolean isAppInstalled;
        try {
            getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        return isAppInstalled;
    }

    /**
     * Same package lookup, for the Instagram package id.
     */
    public boolean isAppInstalledInsta() {
        Boolean isAppInstalled;
        try {
            getApplicationContext().getPackageManager().getApplicationInfo("com.instagram.android", 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        return isAppInstalled;
    }

    /**
     * Same package lookup, for the Twitter package id.
     */
    public boolean isAppInstalledTwitter() {
        Boolean isAppInstalled;
        try {
            getApplicationContext().getPackageManager().getApplicationInfo("com.twitter.android", 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        return isAppInstalled;
    }

    /**
     * Same package lookup, for the WhatsApp package id; the WhatsApp row calls this before
     * choosing between the share and the install dialog.
     */
    public boolean isAppInstalledWhatsApp() {
        Boolean isAppInstalled;
        try {
            getApplicationContext().getPackageManager().getApplicationInfo("com.whatsapp", 0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        return isAppInstalled;
    }


    /**
     * Order matters: the layout is set before views are bound, and prefs is opened before
     * listeners that use it can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);
        // A VM policy built with no checks enabled replaces whatever VM policy was in force, so no
        // VM-level StrictMode violations are detected for the rest of the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Must be assigned before setclickListner runs, since the Done listener calls
        // prefs.edit().
        prefs = getSharedPreferences("unlaockPro", MODE_PRIVATE);
        prePareViews();
        setclickListner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, when shareTarget is 0 and no branch matches. On
        // return from a share only the latest target's check is switched on, but earlier ones stay
        // visible because nothing hides them: sharing to WhatsApp then Twitter leaves both checks
        // shown.
        if (shareTarget == 1) {
            whatsAppCheck.setVisibility(View.VISIBLE);
        } else if (shareTarget == 2) {
            facebookCheck.setVisibility(View.VISIBLE);
        } else if (shareTarget == 3) {
            twitterCheck.setVisibility(View.VISIBLE);
        } else if (shareTarget == 4) {
            instagramCheck.setVisibility(View.VISIBLE);
        }
        // Strictly greater than two, so counts 1 and 2 keep the pro layout hidden and 3 reveals
        // it; once shown it is never hidden again.
        if (shareCount > 2) {
            proLayout.setVisibility(View.VISIBLE);
        }
    }

}
