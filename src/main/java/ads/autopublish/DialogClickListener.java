/*
 * Routes clicks from the game's dialogs and its settings screen to one of many behaviours, chosen
 * by the integer action fixed when the listener is built. Most branches dismiss a dialog held in a
 * field of the shared InterfazJuego activity and then null that field, so later code can test the
 * field for null before opening another dialog. The settings branches write pending values into
 * the activity and recolour option views. Only action 22 passes those values to the game engine.
 * Action 6 encodes a PNG, writes it to external storage and sends it through a share chooser, and
 * most branches catch, log and swallow their own exceptions.
 */
package ads.autopublish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import imaging.BitmapBuilder;
import logging.ErrorLogger;
import theteacher.additionandsubstraction.InterfazJuego;
import theteacher.additionandsubstraction.R;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, runs the default branch, which picks configuration type 4.
     */
    public final int action;
    /**
     * Activity whose dialogs, configuration fields and views every branch reads or changes; the
     * listener holds it for as long as the listener itself lives.
     */
    public final InterfazJuego game;

    /**
     * Stores both values without checks; a null activity only fails on the first click, when the
     * branch dereferences it.
     */
    public DialogClickListener(InterfazJuego interfazJuego, int action) {
        this.action = action;
        this.game = interfazJuego;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InterfazJuego interfazJuego = this.game;
        switch (this.action) {
            case 0:
                try {
                    // The null check makes a repeated click harmless, because after the first
                    // dismiss the field is null and the flag is already false.
                    if (interfazJuego.pirateDialog != null) {
                        interfazJuego.pirateDialog.dismiss();
                        interfazJuego.pirateDialog = null;
                        interfazJuego.pirateDialogShown = false;
                    }
                } catch (Exception e) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoCpPirata->btIVCancelar", Log.getStackTraceString(e));
                }
                return;
            case 1:
                Dialog dialog = interfazJuego.elementDescDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    interfazJuego.elementDescDialog = null;
                }
                // The flag is reset even when elementDescDialog was already null, so it does not
                // depend on the dialog reference still being held.
                interfazJuego.infoDialogShown = false;
                return;
            case 2:
                try {
                    // Actions 2 and 3 share this body and differ only in the tag passed to
                    // ErrorLogger.
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                    }
                } catch (Exception e2) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogVerifPromo->btCancelar", Log.getStackTraceString(e2));
                }
                return;
            case 3:
                try {
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                    }
                } catch (Exception e3) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogSalir->btCancelar", Log.getStackTraceString(e3));
                }
                return;
            case 4:
                try {
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                    }
                    // exitApp runs after the dismiss whether or not a dialog was open. If dismiss
                    // throws, exitApp is skipped and the error is only logged.
                    interfazJuego.exitApp();
                    return;
                } catch (Exception e4) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogSalir->btAceptar", Log.getStackTraceString(e4));
                    return;
                }
            case 5:
                try {
                    // Only these two app names lead to a visit call. For any other name nothing
                    // opens, yet pendingPromoType is still set to 1 below.
                    if (InterfazJuego.gameHolder.appName.equals("Game_SRMD")) {
                        interfazJuego.Visit_Game_SRMD(null);
                    } else if (InterfazJuego.gameHolder.appName.equals("TheTeacherMemoryGame")) {
                        interfazJuego.Visit_LearnMemoryGame(null);
                    }
                    // pendingPromoType records which promotion was last attempted: 1 here after a
                    // visit, and 2 after an invite share in action 6.
                    InterfazJuego.pendingPromoType = 1;
                    System.currentTimeMillis();
                    return;
                } catch (Exception e5) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogQuitarPubli->BtIvValorar", Log.getStackTraceString(e5));
                    return;
                }
            case 6:
                AppManager appManager5 = InterfazJuego.gameHolder;
                boolean fileReady = false;
                File file = null;
                ByteArrayOutputStream byteArrayOutputStream = null;
                boolean fileWritten = false;
                try {
                    // The drawable is only set for this app (appName Game_SRMD); under another name
                    // the builder holds no bitmap, and the share ends at the toast below.
                    BitmapBuilder bitmapBuilder = new BitmapBuilder(interfazJuego.activity);
                    if (InterfazJuego.gameHolder.appName.equals("Game_SRMD")) {
                        bitmapBuilder.setDrawable(interfazJuego.activity.getDrawable(R.mipmap.ic_launcher));
                    }
                    // The bitmap is encoded as PNG at quality 100 into memory first. The bytes are
                    // written to disk only after a file location has been chosen below, and if
                    // encoding throws, the catch ends the click before any file is touched.
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    ((Bitmap) bitmapBuilder.bitmap).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                } catch (Exception e6) {
                    Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.toast_share_failed), 0).show();
                    ErrorLogger.logError("Error_InterfazJuego:DialogQuitarPubli->BtIvInvitarAmigo", Log.getStackTraceString(e6));
                    return;
                }
                // Try the pictures folder, then the app's external files folder, then the shared storage root
                try {
                    // A fallback runs only when building the path throws, for example when
                    // getExternalFilesDirs returns an empty array or a null first entry. A path
                    // that builds but cannot be written is not retried here; it fails later in the
                    // write step.
                    File file2 = new File(interfazJuego.activity.getExternalFilesDirs(Environment.DIRECTORY_PICTURES)[0].toString() + "/img_temp.png");
                    fileReady = true;
                    file = file2;
                } catch (Exception picturesDirError) {
                    try {
                        File file3 = new File(interfazJuego.activity.getExternalFilesDirs(null)[0].toString() + "/img_temp.png");
                        fileReady = true;
                        file = file3;
                    } catch (Exception filesDirError) {
                        try {
                            File file4 = new File(Environment.getExternalStorageDirectory() + File.separator + "img_temp.png");
                            fileReady = true;
                            file = file4;
                        } catch (Exception storageDirError) {
                            try {
                                // If all three paths fail, a toast is shown and fileReady stays
                                // false, so the write and share steps are both skipped and the
                                // click ends at the final return.
                                Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.toast_share_failed), 0).show();
                            } catch (Exception e7) {
                                Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.toast_share_failed), 0).show();
                                ErrorLogger.logError("Error_InterfazJuego:DialogQuitarPubli->BtIvInvitarAmigo", Log.getStackTraceString(e7));
                                return;
                            }
                        }
                    }
                }
                if (fileReady) {
                    try {
                        // The same file name is used every time, so each invite overwrites the
                        // previous temporary image. The try-with-resources block closes the stream
                        // even when write throws.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream imageOut = new FileOutputStream(file)) {
                            imageOut.write(byteArrayOutputStream.toByteArray());
                        }
                        // fileWritten becomes true only after the stream has closed without error.
                        // An IOException leaves it false and shows a toast without logging; any
                        // other exception also logs and returns.
                        fileWritten = true;
                    } catch (IOException writeError) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.toast_share_failed), 0).show();
                    } catch (Exception e8) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.toast_share_failed), 0).show();
                        ErrorLogger.logError("Error_InterfazJuego:DialogQuitarPubli->BtIvInvitarAmigo", Log.getStackTraceString(e8));
                        return;
                    }
                }
                if (fileWritten) {
                    try {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.setType("image/*");
                            // setPackage limits the share to one fixed package, so only that app
                            // can receive it.
                            intent.setPackage("com.whatsapp");
                            // The text extra is the invite string followed by a store link chosen
                            // by app name. For a name outside these five, no text is attached and
                            // only the image is sent.
                            boolean equals = InterfazJuego.gameHolder.appName.equals("TheTeacherLearnAdd");
                            if (equals) {
                                intent.putExtra("android.intent.extra.TEXT", interfazJuego.activity.getString(R.string.invite_text) + "\nhttps://play.google.com/store/apps/details?id=theteacher.learn_add");
                            } else if (InterfazJuego.gameHolder.appName.equals("TheTeacherLearnSubtraction")) {
                                intent.putExtra("android.intent.extra.TEXT", interfazJuego.activity.getString(R.string.invite_text) + "\nhttps://play.google.com/store/apps/details?id=theteacher.learnsubstraction");
                            } else if (InterfazJuego.gameHolder.appName.equals("Game_SRMD")) {
                                intent.putExtra("android.intent.extra.TEXT", interfazJuego.activity.getString(R.string.invite_text) + "\nhttps://play.google.com/store/apps/details?id=theteacher.additionandsubstraction");
                            } else if (InterfazJuego.gameHolder.appName.equals("TheTeacherMultiplicationTables")) {
                                intent.putExtra("android.intent.extra.TEXT", interfazJuego.activity.getString(R.string.invite_text) + "\nhttps://play.google.com/store/apps/details?id=theteacher.multiplication_tables");
                            } else if (InterfazJuego.gameHolder.appName.equals("TheTeacherMemoryGame")) {
                                intent.putExtra("android.intent.extra.TEXT", interfazJuego.activity.getString(R.string.invite_text) + "\nhttps://play.google.com/store/apps/details?id=theteacher.memorygame");
                            }
                            // The image is passed as a file URI pointing at the temporary file
                            // written above, so the file must still exist when the receiving app
                            // reads it.
                            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                            // Replacing the VM policy with an empty one turns off StrictMode's VM
                            // checks, including the file URI exposure check that makes
                            // startActivity throw on newer Android versions when a file URI leaves
                            // the app. It must run before startActivity, and it stays in effect
                            // for the rest of the process.
                            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                            // The chooser title is the fixed literal "Invitacion", not a string
                            // resource.
                            interfazJuego.startActivity(Intent.createChooser(intent, "Invitacion"));
                            InterfazJuego.pendingPromoType = 2;
                            System.currentTimeMillis();
                            return;
                        } catch (Exception sendError) {
                            Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.toast_share_failed), 0).show();
                            return;
                        }
                    } catch (Exception e9) {
                        Toast.makeText(interfazJuego.getBaseContext(), interfazJuego.activity.getString(R.string.toast_share_failed), 0).show();
                        ErrorLogger.logError("Error_InterfazJuego:DialogQuitarPubli->BtIvInvitarAmigo", Log.getStackTraceString(e9));
                        return;
                    }
                }
                return;
            case 7:
                // removeAdText is cleared only when a dialog was open; with no dialog the click
                // does nothing.
                if (interfazJuego.mainDialog != null) {
                    interfazJuego.mainDialog.dismiss();
                    interfazJuego.mainDialog = null;
                    interfazJuego.removeAdText = null;
                    return;
                }
                return;
            case 8:
                // The current dialog is closed and the analytics event is logged before the code
                // dialog is built, so the event is recorded even if inflating the layout fails.
                if (interfazJuego.mainDialog != null) {
                    interfazJuego.mainDialog.dismiss();
                    interfazJuego.mainDialog = null;
                    interfazJuego.removeAdText = null;
                }
                InterfazJuego.logAnalyticsEvent("DialogVerifActCodigo");
                try {
                    View inflate = ((LayoutInflater) interfazJuego.getSystemService("layout_inflater")).inflate(R.layout.dialog_codigo, (ViewGroup) interfazJuego.findViewById(R.id.layout_dialog_codigo));
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.img_cerrar_codigo);
                    EditText editText = (EditText) inflate.findViewById(R.id.edit_codigo);
                    Button button = (Button) inflate.findViewById(R.id.button_codigo);
                    AlertDialog.Builder builder = new AlertDialog.Builder(interfazJuego);
                    builder.setView(inflate);
                    // Keeps at most one dialog in mainDialog: any dialog still held is dismissed
                    // before the new one replaces it.
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                    }
                    interfazJuego.mainDialog = builder.create();
                    // ColorDrawable(0) is a fully transparent colour, so only the inflated
                    // layout's own background shows. getWindow is called after create(), once the
                    // dialog exists.
                    interfazJuego.mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    interfazJuego.mainDialog.show();
                    // The listeners are attached after show(). The close icon reuses action 10,
                    // which dismisses mainDialog, and the button passes the EditText and the value
                    // 5 to CodeVerifyClickListener.
                    imageView.setOnClickListener(new DialogClickListener(interfazJuego, 10));
                    button.setOnClickListener(new CodeVerifyClickListener(interfazJuego, editText, 5));
                    return;
                } catch (Exception e10) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogVerifActCodigo", Log.getStackTraceString(e10));
                    return;
                }
            case 9:
                // Calls launch on thirdTabListener with the key "DialogInfoIdDisp"; no dialog is
                // closed in this branch.
                interfazJuego.thirdTabListener.launch("DialogInfoIdDisp");
                return;
            case 10:
                AppManager appManager6 = InterfazJuego.gameHolder;
                try {
                    // Actions 10, 11 and 13 share this body and differ only in the log tag.
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e11) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogVerifActCodigo->btCancelar", Log.getStackTraceString(e11));
                    return;
                }
            case 11:
                try {
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e12) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogAyuda->btCancelar", Log.getStackTraceString(e12));
                    return;
                }
            case 12:
                try {
                    // Works like action 9, but goes through secondTabListener, and a failure here
                    // is caught and only logged.
                    interfazJuego.secondTabListener.launch("DatFJ");
                    return;
                } catch (Exception e13) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogFlyJam->tvflyjam", Log.getStackTraceString(e13));
                    return;
                }
            case 13:
                try {
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                        return;
                    }
                    return;
                } catch (Exception e14) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogFlyJam->btCancelar", Log.getStackTraceString(e14));
                    return;
                }
            case 14:
                interfazJuego.getClass();
                try {
                    // Actions 14, 23 and 24 form one three-way choice: icon1 sets configType to
                    // -1, icon2 sets it to -3 and icon3 sets it to -2. Each action marks its own
                    // icon selected and the other two unselected, so exactly one icon shows as
                    // chosen, and nothing reaches the engine until action 22.
                    interfazJuego.configType = -1;
                    interfazJuego.configIcon1.setBackgroundResource(R.color.option_selected);
                    interfazJuego.configIcon2.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon3.setBackgroundResource(R.color.option_unselected);
                    return;
                } catch (Exception e15) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalSumar", Log.getStackTraceString(e15));
                    return;
                }
            case 15:
                interfazJuego.getClass();
                try {
                    // Actions 15 and 16 form a two-way choice that sets tableRandomFlag to 0 or 1
                    // and highlights the matching layout. Both also reset configIncognito to 0.
                    interfazJuego.tableRandomFlag = 0;
                    interfazJuego.configIncognito = 0;
                    interfazJuego.tableOption1Layout.setBackgroundResource(R.color.option_selected);
                    interfazJuego.tableOption2Layout.setBackgroundResource(R.color.option_unselected);
                    return;
                } catch (Exception e16) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->LL_TablaConsecutiva", Log.getStackTraceString(e16));
                    return;
                }
            case 16:
                interfazJuego.getClass();
                try {
                    interfazJuego.tableRandomFlag = 1;
                    interfazJuego.configIncognito = 0;
                    interfazJuego.tableOption1Layout.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.tableOption2Layout.setBackgroundResource(R.color.option_selected);
                    return;
                } catch (Exception e17) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->LL_TablaAleatoria", Log.getStackTraceString(e17));
                    return;
                }
            case 17:
                try {
                    // lastActivityShown is cleared only together with a real dismiss; with no
                    // dialog held, the flag is left as it is.
                    if (interfazJuego.lastActivityDialog != null) {
                        interfazJuego.lastActivityDialog.dismiss();
                        interfazJuego.lastActivityDialog = null;
                        interfazJuego.lastActivityShown = false;
                    }
                    return;
                } catch (Exception e18) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogInfoUltAct->btIVCancelar", Log.getStackTraceString(e18));
                    return;
                }
            case 18:
                // Steps the time limit down by one with a floor of 5: 6 becomes 5, 5 stays 5, and
                // any value below 5, such as 3, resets to 50. In every case the label is refreshed
                // afterwards from the field.
                int timeLimit = interfazJuego.configTimeLimit;
                if (timeLimit <= 5) {
                    if (timeLimit == 5) {
                        interfazJuego.configTimeLimit = 5;
                    } else {
                        interfazJuego.configTimeLimit = 50;
                    }
                } else {
                    interfazJuego.configTimeLimit = timeLimit - 1;
                }
                interfazJuego.timeValueText.setText("" + interfazJuego.configTimeLimit);
                return;
            case 19:
                int currentTimeLimit = interfazJuego.configTimeLimit;
                // Steps the time limit up with a ceiling of 99: values 5 to 98 gain one (98
                // becomes 99), 99 stays, and anything else, such as 4 or 120, resets to 50. Once
                // the value is inside 5 to 99, actions 18 and 19 keep it there.
                if (currentTimeLimit >= 5 && currentTimeLimit < 99) {
                    interfazJuego.configTimeLimit = currentTimeLimit + 1;
                } else if (currentTimeLimit == 99) {
                    interfazJuego.configTimeLimit = 99;
                } else {
                    interfazJuego.configTimeLimit = 50;
                }
                interfazJuego.timeValueText.setText("" + interfazJuego.configTimeLimit);
                return;
            case 20:
                int failLimit = interfazJuego.configFailLimit;
                // Steps the fail limit down with a floor of 1: 3 becomes 2, 1 stays 1, and 0 or a
                // negative value resets to 5.
                if (failLimit > 1) {
                    interfazJuego.configFailLimit = failLimit - 1;
                } else if (failLimit != 1) {
                    interfazJuego.configFailLimit = 5;
                }
                interfazJuego.failValueText.setText("" + interfazJuego.configFailLimit);
                return;
            case 21:
                int currentFailLimit = interfazJuego.configFailLimit;
                // Steps the fail limit up with a ceiling of 45: values 1 to 44 gain one, 45 stays,
                // and anything else, such as 0 or 60, resets to 5. Once the value is inside 1 to
                // 45, actions 20 and 21 keep it there.
                if (currentFailLimit >= 1 && currentFailLimit < 45) {
                    interfazJuego.configFailLimit = currentFailLimit + 1;
                } else if (currentFailLimit != 45) {
                    interfazJuego.configFailLimit = 5;
                }
                interfazJuego.failValueText.setText("" + interfazJuego.configFailLimit);
                return;
            case 22:
                try {
                    if (interfazJuego.mainDialog != null) {
                        interfazJuego.mainDialog.dismiss();
                        interfazJuego.mainDialog = null;
                    }
                    // Commits the pending settings. The digit count is read back from the engine
                    // itself, so this screen never changes it. The dialog is dismissed first, so
                    // if applyConfig throws, the dialog is already gone and the error is only
                    // logged.
                    interfazJuego.gameEngine.applyConfig(interfazJuego.configType, interfazJuego.gameEngine.digitCount, interfazJuego.configIncognito, interfazJuego.configTimeLimit, interfazJuego.configFailLimit, interfazJuego.tableRandomFlag);
                    return;
                } catch (Exception e19) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->btIVCerrar.setOnClickListener", Log.getStackTraceString(e19));
                    return;
                }
            case 23:
                interfazJuego.getClass();
                try {
                    interfazJuego.configType = -3;
                    interfazJuego.configIcon1.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon2.setBackgroundResource(R.color.option_selected);
                    interfazJuego.configIcon3.setBackgroundResource(R.color.option_unselected);
                    return;
                } catch (Exception e20) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalSumarYRestar", Log.getStackTraceString(e20));
                    return;
                }
            case 24:
                interfazJuego.getClass();
                try {
                    interfazJuego.configType = -2;
                    interfazJuego.configIcon1.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon2.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon3.setBackgroundResource(R.color.option_selected);
                    return;
                } catch (Exception e21) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalRestar", Log.getStackTraceString(e21));
                    return;
                }
            case 25:
                interfazJuego.getClass();
                try {
                    // Actions 25 to 28 and the default form a five-way choice over icons 4 to 8,
                    // setting configType to 1, 0, 2, 3 and 4 in turn. Actions 25 to 27 set the two
                    // incognito images to the plain variants and do not touch the type option
                    // layouts, so those layouts stay as action 28 or the default last left them.
                    interfazJuego.configType = 1;
                    interfazJuego.configIcon4.setBackgroundResource(R.color.option_selected);
                    interfazJuego.configIcon5.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon6.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon7.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon8.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon9.setImageResource(R.drawable.incog_off);
                    interfazJuego.configIcon10.setImageResource(R.drawable.incog_on);
                    return;
                } catch (Exception e22) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalSumar", Log.getStackTraceString(e22));
                    return;
                }
            case 26:
                interfazJuego.getClass();
                try {
                    interfazJuego.configType = 0;
                    interfazJuego.configIcon4.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon5.setBackgroundResource(R.color.option_selected);
                    interfazJuego.configIcon6.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon7.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon8.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon9.setImageResource(R.drawable.incog_off);
                    interfazJuego.configIcon10.setImageResource(R.drawable.incog_on);
                    return;
                } catch (Exception e23) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalSumarYRestar", Log.getStackTraceString(e23));
                    return;
                }
            case 27:
                interfazJuego.getClass();
                try {
                    interfazJuego.configType = 2;
                    interfazJuego.configIcon4.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon5.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon6.setBackgroundResource(R.color.option_selected);
                    interfazJuego.configIcon7.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon8.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon9.setImageResource(R.drawable.incog_off);
                    interfazJuego.configIcon10.setImageResource(R.drawable.incog_on);
                    return;
                } catch (Exception e24) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalRestar", Log.getStackTraceString(e24));
                    return;
                }
            case 28:
                interfazJuego.getClass();
                try {
                    interfazJuego.configType = 3;
                    interfazJuego.configIcon4.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon5.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon6.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon7.setBackgroundResource(R.color.option_selected);
                    interfazJuego.configIcon8.setBackgroundResource(R.color.option_unselected);
                    // Type 3 shows the first option layout and hides the second. The default case
                    // does the opposite.
                    interfazJuego.typeOption1Layout.setVisibility(View.VISIBLE);
                    interfazJuego.typeOption2Layout.setVisibility(View.GONE);
                    // Type 3 uses the _m3 variants of the two incognito images instead of the
                    // plain ones.
                    interfazJuego.configIcon9.setImageResource(R.drawable.incog_off_m3);
                    interfazJuego.configIcon10.setImageResource(R.drawable.incog_on_m3);
                    return;
                } catch (Exception e25) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalMulti", Log.getStackTraceString(e25));
                    return;
                }
            default:
                interfazJuego.getClass();
                try {
                    interfazJuego.configType = 4;
                    // Unlike the other four choices, the default also resets configIncognito to 0,
                    // and it leaves the images of icon9 and icon10 unchanged.
                    interfazJuego.configIncognito = 0;
                    interfazJuego.configIcon4.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon5.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon6.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon7.setBackgroundResource(R.color.option_unselected);
                    interfazJuego.configIcon8.setBackgroundResource(R.color.option_selected);
                    interfazJuego.typeOption1Layout.setVisibility(View.GONE);
                    interfazJuego.typeOption2Layout.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e26) {
                    ErrorLogger.logError("Error_InterfazJuego:DialogConfigGame->imgCalTablaMulti", Log.getStackTraceString(e26));
                    return;
                }
        }
    }
}
