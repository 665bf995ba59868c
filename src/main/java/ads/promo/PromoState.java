/*
 * Persists two promo slots, each a state plus a Calendar day of year, as colon-separated text in a
 * main directory with a copy in a backup directory. load reads the file named by fileName, and if
 * it is missing, copies the backup over and reads it again. save stamps state-2 slots with today
 * and writes a file named .AdPromo to both directories. isEligible works only after loaded is
 * true: it expires old state-2 slots, promotes state 1 to 2, and sets the flags isActive reads.
 */
package ads.promo;

import logging.ErrorLogger;

import app.analytics.ConfigFlags;

import android.util.Log;

import java.io.File;
import java.util.Calendar;

public final class PromoState {
    public String directory;
    public String backupDirectory;
    /**
     * load and restoreFromBackup use this name, while save and saveToBackup always write .AdPromo.
     */
    public String fileName;
    /**
     * Becomes true once the main file exists or has been written; isEligible does nothing until
     * then.
     */
    public boolean loaded;

    public boolean ready;
    public boolean valid;
    public boolean eligible;

    /**
     * The code handles states -1, 0, 1 and 2; firstDay and secondDay hold Calendar.DAY_OF_YEAR
     * values.
     */
    public int firstState;
    public int secondState;
    public int firstDay;
    public int secondDay;

    public final void load() {
        try {
            File file = new File(directory, fileName);
            if (file.exists()) {
                long fileSize = file.length();
                // An empty file leaves every field unchanged but still counts as loaded.
                if (fileSize > 0) {
                    String content = ConfigFlags.readFileHead(file, (int) fileSize);
                    if (content != null) {
                        String[] fields = content.split(":");
                        // Missing trailing fields keep their earlier values; for example, 1:0 sets
                        // only firstState 1 and secondState 0.
                        if (fields.length >= 1) {
                            firstState = Integer.parseInt(fields[0]);
                        }
                        if (fields.length >= 2) {
                            secondState = Integer.parseInt(fields[1]);
                        }
                        if (fields.length >= 3) {
                            firstDay = Integer.parseInt(fields[2]);
                        }
                        if (fields.length >= 4) {
                            // The last field may end with an extra character. On a parse failure
                            // it is parsed again without its last character, so 42 followed by a
                            // newline gives 42.
                            try {
                                secondDay = Integer.parseInt(fields[3]);
                            } catch (Exception ex) {
                                String sub = fields[3];
                                secondDay = Integer.parseInt(sub.substring(0, sub.length() - 1));
                            }
                        }
                    }
                }
                loaded = true;
            } else {
                loaded = false;
                // restoreFromBackup calls load again only after a successful copy, so when there
                // is no backup, loaded stays false.
                restoreFromBackup();
            }
        } catch (Exception ex) {
            // A non-numeric field stops parsing here, keeping any fields already parsed and
            // leaving loaded unchanged.
            ErrorLogger.log("Error_MyLibGApps_AdPromo:CargarFilePromo", Log.getStackTraceString(ex));
        }
    }

    public final void save() {
        String dirStr = directory;
        try {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Every state-2 slot is stamped with today's date on each save, so its day tracks the
            // latest save and not only the promotion.
            if (firstState == 2) {
                firstDay = today;
            }
            if (secondState == 2) {
                secondDay = today;
            }

            File file = new File(dirStr, ".AdPromo");
            String data = firstState + ":" + secondState + ":" + firstDay + ":" + secondDay;

            // Both branches write the same text; the else branch first creates the directory and
            // the file.
            if (file.exists()) {
                ConfigFlags.writeStringToFile(data, file, false);
                loaded = true;
            } else {
                File dirFile = new File(dirStr);
                if (!dirFile.isDirectory()) {
                    dirFile.mkdirs();
                }
                file.createNewFile();
                ConfigFlags.writeStringToFile(data, file, false);
                loaded = true;
            }

            // The backup is written only after the main write succeeds, because an exception jumps
            // straight to the log.
            saveToBackup();
        } catch (Exception ex) {
            ErrorLogger.log("Error_MyLibGApps_AdPromo:GuardarPromo", Log.getStackTraceString(ex));
        }
    }

    public final void saveToBackup() {
        String dirStr = backupDirectory;
        try {
            File file = new File(dirStr, ".AdPromo");
            String data = firstState + ":" + secondState + ":" + firstDay + ":" + secondDay;

            if (file.exists()) {
                ConfigFlags.writeStringToFile(data, file, false);
            } else {
                File dirFile = new File(dirStr);
                if (!dirFile.isDirectory()) {
                    dirFile.mkdirs();
                }
                file.createNewFile();
                ConfigFlags.writeStringToFile(data, file, false);
            }
        } catch (Exception ex) {
            ErrorLogger.log("Error_MyLibGApps_AdPromo:GuardarPromoCpSeg", Log.getStackTraceString(ex));
        }
    }

    public final void restoreFromBackup() {
        String fileNameStr = fileName;
        try {
            File backupFile = new File(backupDirectory, fileNameStr);
            if (backupFile.exists()) {
                ConfigFlags manager = new ConfigFlags(18);
                // The target path is built by string joining with a slash, unlike the File(parent,
                // child) form used for the backup.
                String targetPath = directory + "/" + fileNameStr;
                boolean copied = false;
                try {
                    File targetFile = new File(targetPath);
                    if (!targetFile.exists()) {
                        ConfigFlags.ensureFileExists(targetPath);
                    }
                    if (backupFile.exists()) {
                        copied = manager.copyFile(backupFile, targetFile);
                    }
                } catch (Exception ex) {
                    ErrorLogger.log("Error_MLG_Files:CpFile 4", Log.getStackTraceString(ex));
                }
                // Reloading only after a successful copy keeps load from running on a target that
                // was not filled.
                if (copied) {
                    load();
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log("Error_MyLibGApps_AdPromo:VerifCpSeg", Log.getStackTraceString(ex));
        }
    }

    public final boolean isEligible() {
        try {
            if (loaded) {
                int today;
                // With both slots at -1, every flag is cleared, so isActive returns false
                // afterwards.
                if (firstState == -1 && secondState == -1) {
                    eligible = false;
                    valid = false;
                    ready = false;
                } else {
                    boolean changed = false;
                    // When today is smaller than a stamp, the stamp is taken as last year. For
                    // example, firstDay 363 and today 3 give 365 - 363 + 3 = 5, which does not
                    // expire; today 4 gives 6, which does.
                    today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (firstState == 2) {
                        // A stamp equal to today sets changed, which keeps eligible false for this
                        // call.
                        if (today == firstDay) {
                            changed = true;
                        } else {
                            if (today > firstDay) {
                                if (today - firstDay > 5) {
                                    firstState = -1;
                                    // This save also stamps today on any other slot still in state
                                    // 2.
                                    save();
                                }
                            } else {
                                int diff = 365 - firstDay + today;
                                if (diff > 5) {
                                    firstState = -1;
                                    save();
                                }
                            }
                        }
                    }

                    if (secondState == 2) {
                        if (today == secondDay) {
                            changed = true;
                        } else {
                            if (today > secondDay) {
                                if (today - secondDay > 5) {
                                    secondState = -1;
                                    save();
                                }
                            } else {
                                int diff = 365 - secondDay + today;
                                if (diff > 5) {
                                    secondState = -1;
                                    save();
                                }
                            }
                        }
                    }

                    // A state-1 slot is promoted only while the other slot is not 2. Because the
                    // first promotion makes firstState 2, at most one slot moves from 1 to 2 per
                    // call, and save stamps it with today.
                    if (firstState == 1 && (secondState == -1 || secondState == 0 || secondState == 1)) {
                        firstState = 2;
                        save();
                        changed = true;
                    }

                    if (secondState == 1 && (firstState == -1 || firstState == 0 || firstState == 1)) {
                        secondState = 2;
                        save();
                        changed = true;
                    }

                    // eligible becomes true only when some slot is in state 2, no stamp matched
                    // today, and no promotion happened during this call; for example, firstState 2
                    // stamped two days ago with secondState 0 gives true.
                    if (firstState != 2 && secondState != 2) {
                        eligible = false;
                        valid = true;
                        ready = true;
                    } else if (changed) {
                        eligible = false;
                        valid = true;
                        ready = true;
                    } else {
                        eligible = true;
                        valid = true;
                        ready = true;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log("Error_MyLibGApps_AdPromo:VerifEstPromo", Log.getStackTraceString(ex));
        }
        // Returns the stored flag, which keeps its previous value when loaded is false or an
        // exception occurred.
        return eligible;
    }

    public final boolean isActive() {
        try {
            // isEligible always sets valid and ready together, so both stay false until a
            // successful check and again after both slots reach -1.
            if (valid || ready) {
                return true;
            }
        } catch (Exception ex) {
            ErrorLogger.log("Error_MyLibGApps_AdPromo:VerifVerPromo", Log.getStackTraceString(ex));
        }
        return false;
    }
}
