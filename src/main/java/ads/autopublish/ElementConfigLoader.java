/*
 * Loads a language list and per-language element configurations from files under localDir, and
 * downloads any missing file from host under remotePath before reading it. parseLanguageFile fills
 * three index-aligned tables: language names, each language's element list, and each language's
 * table of folder names. It then picks languageIndex and selectedIndex. loadElementConfigFile and
 * reloadElement use those indexes to choose a folder and read its config. loadElementConfig turns
 * the config into id, variant, image and audio lists plus a name-to-path reference map, and starts
 * a download for each missing asset. host, remotePath, localDir, configFileName and language must
 * be set first, and loadLanguageFile must succeed before any element config is loaded.
 */
package ads.autopublish;

import android.os.SystemClock;
import android.util.Log;

import app.analytics.ConfigFlags;
import app.http.client.HttpDownloader;
import config.ConfigStore;
import app.support.GameInfo;
import logging.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public final class ElementConfigLoader {
   public int languageIndex;
   public GameInfo languageNames;
   public String language;
   public int selectedIndex;
   public volatile boolean downloading;
   public String host;
   public String remotePath;
   public String localDir;
   public String configFileName;
   public GameInfo[] languageElements;
   public GameInfo[] elementNameTables;
   public int imageCount;
   public GameInfo elementIds;
   public GameInfo elementVariants;
   public GameInfo imagePaths;
   public GameInfo audioPaths;
   public ConfigStore referenceMap;

   /**
    * The bound is the size of the current language's languageElements list, and an out-of-range
    * index leaves selectedIndex unchanged. If no language file has been parsed, the null table
    * throws, and the exception is only logged.
    */
   public final void setLanguage(int index) {
      try {
         if(index >= 0 && index < this.languageElements[this.languageIndex].size) {
            this.selectedIndex = index;
         }
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:CambIdioSelecUsuAct(Int)", Log.getStackTraceString(e));
      }
   }

   public final boolean parseLanguageFile(String path) {
      try {
         File file = new File(path);
         if(file.exists()) {
            this.languageNames = new GameInfo(10, (byte)0);
            this.languageElements = new GameInfo[3];
            this.elementNameTables = new GameInfo[3];
            int length = (int)file.length();
            String content;

            try {
               // If the read fails, content stays null and the substring call below throws, so the
               // outer catch returns false.
               content = ConfigFlags.readFileHead(new File(path), length);
            } catch (Exception e) {
               ErrorLogger.logError("Error_MLG_Files:ObtFragCadFile 4", Log.getStackTraceString(e));
               content = null;
            }

            // The header value before the first ';' has to be numeric
            Integer.valueOf(content.substring(1, content.indexOf(';')));
            boolean finished = false;
            int position = 0;

            // Each pass reads one entry of the form "; name[e1,e2]{f1,f2}". For example, "#1;
            // en[Cat,Dog]{animals,pets}" gives the name "en", the elements ["Cat","Dog"] and the
            // folders ["animals","pets"], and the next search starts after '}'. A '[' at index 0
            // also ends the loop, because the test is > 0.
            while(!finished) {
               int openBracket = content.indexOf('[', position);
               if(openBracket > 0) {
                  int count = this.languageNames.size;
                  // Both tables start with length 3 and grow only when full. After 3 names they
                  // grow to 6, then 9, then 12; at count 12 the step becomes +10, giving 22.
                  if(count >= this.languageElements.length) {
                     // Grow both tables, in larger steps as the list gets longer
                     if(count < 10) {
                        this.languageElements = Arrays.copyOf(this.languageElements, this.languageElements.length + 3);
                        this.elementNameTables = Arrays.copyOf(this.elementNameTables, this.elementNameTables.length + 3);
                     } else if(count < 50) {
                        this.languageElements = Arrays.copyOf(this.languageElements, this.languageElements.length + 10);
                        this.elementNameTables = Arrays.copyOf(this.elementNameTables, this.elementNameTables.length + 10);
                     } else if(count < 100) {
                        this.languageElements = Arrays.copyOf(this.languageElements, this.languageElements.length + 25);
                        this.elementNameTables = Arrays.copyOf(this.elementNameTables, this.elementNameTables.length + 25);
                     } else if(count < 1000) {
                        this.languageElements = Arrays.copyOf(this.languageElements, this.languageElements.length + 100);
                        this.elementNameTables = Arrays.copyOf(this.elementNameTables, this.elementNameTables.length + 100);
                     } else if(count >= 1000) {
                        this.languageElements = Arrays.copyOf(this.languageElements, this.languageElements.length + 300);
                        this.elementNameTables = Arrays.copyOf(this.elementNameTables, this.elementNameTables.length + 300);
                     }
                  }

                  int closeBracket = content.indexOf(']', position);
                  int semicolon = content.indexOf(";", position);
                  // The name runs from two characters after the first ';' found from position up
                  // to '['. For the first entry, that ';' is the header's own semicolon.
                  this.languageNames.add(content.substring(semicolon + 2, openBracket));
                  int last = this.languageNames.size - 1;
                  this.languageElements[last] = new GameInfo(10, (byte)0);
                  this.elementNameTables[last] = new GameInfo(10, (byte)0);
                  this.languageElements[last].setAll(content.substring(openBracket + 1, closeBracket).split(","));
                  int openBrace = content.indexOf('{', position);
                  int closeBrace = content.indexOf('}', position);
                  this.elementNameTables[this.languageNames.size - 1].setAll(content.substring(openBrace + 1, closeBrace).split(","));
                  position = closeBrace + 1;
               } else {
                  finished = true;
               }
            }

            // This trims both tables to the number of languages actually parsed, so their length
            // equals languageNames.size.
            this.languageElements = Arrays.copyOf(this.languageElements, this.languageNames.size);
            this.elementNameTables = Arrays.copyOf(this.elementNameTables, this.languageNames.size);
            String requested = this.language;

            try {
               // Keeps the requested language if it is listed. The index chosen here selects which
               // element list and folder table the rest of the class uses.
               int found = this.languageNames.indexOf(requested);
               if(found != -1) {
                  this.languageIndex = found;
                  this.language = requested;
               } else {
                  // Fall back to English when the requested language is not listed
                  this.languageIndex = this.languageNames.indexOf("en");
                  this.language = "en";
               }
            } catch (Exception e) {
               ErrorLogger.logError("Error_GestCargElemJuego:CambIdioApp", Log.getStackTraceString(e));
            }

            String selected = this.language;

            try {
               // Looks for the language code itself among that language's folder names. When it is
               // absent, selectedIndex keeps its earlier value. The method still returns true even
               // if this lookup throws.
               int found = this.elementNameTables[this.languageIndex].indexOf(selected);
               if(found != -1) {
                  this.selectedIndex = found;
               }
            } catch (Exception e) {
               ErrorLogger.logError("Error_GestCargElemJuego:CambIdioSelecUsuAct(String)", Log.getStackTraceString(e));
            }

            return true;
         }

         return false;
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:CargarConfig", Log.getStackTraceString(e));
         return false;
      }
   }

   public final boolean loadElementConfig(String baseDir, String folder, String fileName) {
      try {
         File file = new File(baseDir + "/" + folder + "/" + fileName);
         // Reset on every call, before the existence check, so imageCount only counts image
         // downloads started by this load.
         this.imageCount = 0;
         if(file.exists()) {
            // Fresh lists are made only when the file exists. A missing file returns false and
            // leaves the previous lists in place.
            this.elementIds = new GameInfo(10, (byte)0);
            this.elementVariants = new GameInfo(10, (byte)0);
            this.imagePaths = new GameInfo(10, (byte)0);
            this.audioPaths = new GameInfo(10, (byte)0);
            this.referenceMap = new ConfigStore(4);
            String content = ConfigFlags.readFileHead(file, (int)file.length());
            boolean finished = false;
            int position = 0;

            while(!finished) {
               int openBracket = content.indexOf('[', position);
               if(openBracket >= 0) {
                  // The ']' search starts from position, not from openBracket. After ++position
                  // below, the next search begins just past this ']'.
                  position = content.indexOf(']', position);
                  // Entry format: id[#variant]:image:audio
                  String[] parts = content.substring(openBracket + 1, position).split(":");
                  // A variant is added only for ids containing '#' after their first character.
                  // elementVariants therefore lines up with elementIds only when every entry has a
                  // variant or none does.
                  if(parts[0].indexOf('#') > 0) {
                     String[] idParts = parts[0].split("#");
                     this.elementIds.add(idParts[0]);
                     this.elementVariants.add(idParts[1]);
                  } else {
                     this.elementIds.add(parts[0]);
                  }

                  // If parts has fewer than three fields, or a field is shorter than the
                  // characters tested, an exception ends parsing with a false return, and the
                  // lists already filled are kept.
                  if(parts[1].charAt(0) == 'g' && parts[1].charAt(1) == 'n') {
                     String image = parts[1].substring(2);
                     this.imagePaths.add(baseDir + "/Generic/Img/" + image);
                     File imageFile = new File(baseDir + "/Generic/Img/" + image);
                     if(!imageFile.exists() || imageFile.length() == 0L) {
                        this.downloadFile("Generic/Img/" + image);
                     }
                  } else if(parts[1].charAt(0) == 'n' && parts[1].charAt(1) == 'd') {
                     // An "nd" prefix stores the rest of the value as is, with no file check or
                     // download.
                     this.imagePaths.add(parts[1].substring(2));
                  } else if(parts[1].charAt(0) == 'r' && parts[1].charAt(1) == 'e' && parts[1].charAt(2) == 'f') {
                     String reference = parts[1].substring(3);
                     int lastDot = reference.lastIndexOf('.');
                     int underscore = reference.indexOf('_');
                     if(lastDot > 0) {
                        if(underscore > 0) {
                           String name = reference.substring(0, underscore);
                           this.imagePaths.add(name);
                           this.referenceMap.addReference(name, baseDir + "/" + folder + "/Img/" + reference);
                           File imageFile = new File(baseDir + "/" + folder + "/Img/" + reference);
                           if(!imageFile.exists() || imageFile.length() == 0L) {
                              this.downloadFile(folder + "/Img/" + reference);
                           }
                        } else {
                           String name = reference.substring(0, lastDot);
                           this.imagePaths.add(name);
                           this.referenceMap.addReference(name, baseDir + "/Generic/Img/" + reference);
                           File imageFile = new File(baseDir + "/Generic/Img/" + reference);
                           if(!imageFile.exists() || imageFile.length() == 0L) {
                              this.downloadFile("Generic/Img/" + reference);
                           }
                        }
                     }
                  } else {
                     // The expected path is recorded before any download, so the list holds the
                     // location whether or not the file has arrived yet.
                     this.imagePaths.add(baseDir + "/" + folder + "/Img/" + parts[1]);
                     File imageFile = new File(baseDir + "/" + folder + "/Img/" + parts[1]);
                     if(!imageFile.exists() || imageFile.length() == 0L) {
                        this.downloadFile(folder + "/Img/" + parts[1]);
                     }
                  }

                  // Audio follows the same rule as images: an "nd" value is stored raw, and any
                  // other value resolves to the folder's Audio directory and is downloaded when
                  // missing or empty.
                  if(parts[2].charAt(0) == 'n' && parts[2].charAt(1) == 'd') {
                     this.audioPaths.add(parts[2].substring(2));
                  } else {
                     this.audioPaths.add(baseDir + "/" + folder + "/Audio/" + parts[2]);
                     File audioFile = new File(baseDir + "/" + folder + "/Audio/" + parts[2]);
                     if(!audioFile.exists() || audioFile.length() == 0L) {
                        this.downloadFile(folder + "/Audio/" + parts[2]);
                     }
                  }

                  ++position;
               } else {
                  finished = true;
               }
            }

            return true;
         }

         return false;
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:CargarElemSelec", Log.getStackTraceString(e));
         return false;
      }
   }

   /**
    * Resolves both paths canonically, so "../" segments and links are followed before comparing. A
    * path such as "../x" lands outside and is rejected. Because the base always gets a trailing
    * separator, a path that resolves to the base itself ("" or ".") is rejected too. IOException
    * from canonicalisation goes to the caller's catch.
    */
   private boolean isInsideLocalDir(String relativePath) throws IOException {
      String dir = this.localDir;
      File base = new File(dir == null || dir.isEmpty() ? "." : dir).getCanonicalFile();
      File target = new File(base, relativePath).getCanonicalFile();
      String basePath = base.getPath();
      if(!basePath.endsWith(File.separator)) {
         basePath = basePath + File.separator;
      }
      return target.getPath().startsWith(basePath);
   }

   public final void downloadFile(String relativePath) {
      try {
         // A rejected path returns silently with nothing logged and no count change.
         if(!this.isInsideLocalDir(relativePath)) {
            return;
         }

         (new ListenerAdapter(this, 0)).download(this.host, this.remotePath + "/" + relativePath, this.localDir, relativePath);
         // Counts download requests whose path contains "Img" after its first character, not
         // completed downloads.
         if(relativePath.indexOf("Img") > 0) {
            ++this.imageCount;
         }
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:DescFConfigJuego", Log.getStackTraceString(e));
      }
   }

   public final void downloadFileAndWait(String relativePath) {
      try {
         if(!this.isInsideLocalDir(relativePath)) {
            return;
         }

         HttpDownloader downloader = new ListenerAdapter(this, 1);
         // The flag is set before the download starts, so a completion that clears it during the
         // call is not overwritten afterwards.
         this.downloading = true;
         downloader.download(this.host, this.remotePath + "/" + relativePath, this.localDir, relativePath);

         // The downloader clears the flag once it has finished
         while(this.downloading) {
            SystemClock.sleep(333L);
         }
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:EspDescFConfigJuego", Log.getStackTraceString(e));
      }
   }

   public final boolean loadElementConfigFile() {
      try {
         // The folder name also forms the config file name: with configFileName "cfg" and folder
         // "animals", the file is localDir/animals/cfg_animals.
         String folder = this.elementNameTables[this.languageIndex].getName(this.selectedIndex);
         File file = new File(this.localDir + "/" + folder + "/" + this.configFileName + "_" + folder);
         if(file.exists() && file.length() > 0L) {
            return this.loadElementConfig(this.localDir, folder, this.configFileName + "_" + folder);
         }

         // After waiting, loadElementConfig returns false if the download did not produce the
         // file.
         this.downloadFileAndWait(folder + "/" + this.configFileName + "_" + folder);
         return this.loadElementConfig(this.localDir, folder, this.configFileName + "_" + folder);
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:ObtConfigElemJuego", Log.getStackTraceString(e));
         return false;
      }
   }

   public final boolean loadLanguageFile() {
      try {
         File file = new File(this.localDir + "/" + this.configFileName);
         if(file.exists() && file.length() > 0L) {
            // A cached non-empty file is used without contacting the host.
            return this.parseLanguageFile(this.localDir + "/" + this.configFileName);
         }

         this.downloadFileAndWait(this.configFileName);
         return this.parseLanguageFile(this.localDir + "/" + this.configFileName);
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:ObtConfigIdioJuego", Log.getStackTraceString(e));
         return false;
      }
   }

   public final String resolveReference(String name) {
      ConfigStore referenceMap = this.referenceMap;
      if(referenceMap != null) {
         // Returns null until some loadElementConfig call has found its file and created the map.
         return referenceMap.lookup(name);
      }
      return null;
   }

   public final String getNomenclature() {
      try {
         // Returns the folder name for the current language and selection, or null after logging
         // if the indexes are out of range or nothing has been parsed.
         return this.elementNameTables[this.languageIndex].getName(this.selectedIndex);
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:ObtNomenclaturaIdioSelecUsuAct", Log.getStackTraceString(e));
         return null;
      }
   }

   public final void reloadElement(int index) {
      try {
         // Empties the existing lists and the reference maps first, so if the new element's file
         // cannot be found or read, no data from the previous element remains. selectedIndex is
         // not changed, and the load result is discarded.
         if(this.elementIds != null) {
            this.elementIds.size = 0;
         }

         if(this.elementVariants != null) {
            this.elementVariants.size = 0;
         }

         if(this.imagePaths != null) {
            this.imagePaths.size = 0;
         }

         if(this.audioPaths != null) {
            this.audioPaths.size = 0;
         }

         ConfigStore referenceMap = this.referenceMap;
         if(referenceMap != null) {
            // primary is cleared without a null check, while secondary is checked, so only
            // secondary may be absent here.
            referenceMap.primary.clear();
            HashMap secondary = referenceMap.secondary;
            if(secondary != null) {
               secondary.clear();
            }
         }

         String folder = this.elementNameTables[this.languageIndex].getName(index);
         File file = new File(this.localDir + "/" + folder + "/" + this.configFileName + "_" + folder);
         if(file.exists() && file.length() > 0L) {
            this.loadElementConfig(this.localDir, folder, this.configFileName + "_" + folder);
            return;
         }

         this.downloadFileAndWait(folder + "/" + this.configFileName + "_" + folder);
         this.loadElementConfig(this.localDir, folder, this.configFileName + "_" + folder);
      } catch (Exception e) {
         ErrorLogger.logError("Error_GestCargElemJuego:reCargElemSelecUsu", Log.getStackTraceString(e));
      }
   }
}
