package ads.autopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.ConfigFlags;

@RunWith(RobolectricTestRunner.class)
public class ElementConfigLoaderTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ElementConfigLoader loader(String language)
    {
        ElementConfigLoader loader = new ElementConfigLoader();
        loader.localDir = tmp.getRoot().getPath();
        loader.configFileName = "ConfigSRM";
        loader.language = language;
        // One shared config file: two language entries, each with its element names and
        // nomenclatures. A language not listed, like fr, falls back to English.
        write("ConfigSRM", "#2; en[Numbers,Signs]{en,sg}; es[Numeros]{es}");
        return loader;
    }

    private void write(String path, String text)
    {
        ConfigFlags.writeBytesToFile(tmp.getRoot() + "/" + path, text.getBytes());
    }

    @Test
    public void languageFilePicksTheLanguageOrEnglish()
    {
        ElementConfigLoader es = loader("es");
        assertTrue(es.loadLanguageFile());
        assertEquals(2, es.languageNames.size);
        assertEquals(2, es.languageElements.length);
        assertEquals(1, es.languageIndex);
        assertEquals("Numeros", es.languageElements[1].get(0));
        assertEquals("es", es.getNomenclature());

        ElementConfigLoader fr = loader("fr");
        assertTrue(fr.loadLanguageFile());
        assertEquals("en", fr.language);
        assertEquals("en", fr.getNomenclature());
        fr.setLanguage(1);
        assertEquals("sg", fr.getNomenclature());
        // Index 2 is past the two en nomenclatures, and the selection stays at 1.
        fr.setLanguage(2);
        assertEquals(1, fr.selectedIndex);
    }

    @Test
    public void elementFileGivesIdsImagesSoundsAndReferences()
    {
        ElementConfigLoader loader = loader("es");
        loader.loadLanguageFile();
        String dir = tmp.getRoot().getPath();
        write("es/Img/3_big.png", "png");
        write("Generic/Img/plus.png", "png");
        write("Generic/Img/Sig+.png", "png");
        write("es/Audio/three.mp3", "mp3");
        // Four elements: the id before # is the element and the part after it the variant. ref
        // names a file to look up, and gn a file in Generic.
        write("es/ConfigSRM_es", "[3#big:ref3_big.png:three.mp3][+:refSig+.png:ndx][4:gnplus.png:ndy][5:nd:ndz]");

        assertTrue(loader.loadElementConfigFile());
        assertEquals(4, loader.elementIds.size);
        assertEquals("3", loader.elementIds.get(0));
        assertEquals("big", loader.elementVariants.get(0));
        // A ref entry keeps only the element id in imagePaths; resolveReference builds the file
        // path from id and variant.
        assertEquals("3", loader.imagePaths.get(0));
        assertEquals(dir + "/Generic/Img/plus.png", loader.imagePaths.get(2));
        assertEquals(dir + "/es/Audio/three.mp3", loader.audioPaths.get(0));
        // The text after nd is kept as it stands, here y for the third element.
        assertEquals("y", loader.audioPaths.get(2));
        assertEquals(dir + "/es/Img/3_big.png", loader.resolveReference("3"));
        assertEquals(dir + "/Generic/Img/Sig+.png", loader.resolveReference("Sig+"));
        // Element 4 uses gn, not ref, so it has no reference to resolve.
        assertNull(loader.resolveReference("4"));
        assertEquals(0, loader.imageCount);

        loader.reloadElement(0);
        assertEquals(4, loader.elementIds.size);
        // A directory with no such config file makes the load report false.
        assertFalse(loader.loadElementConfig(dir, "none", "ConfigSRM_none"));
    }
}
