/*
 * Checks the mixin registration files and both mixins, driven through Example. The XP bar cases
 * first load their own settings, and the screen cases read back the clicks that Screen logged.
 */
package com.example.emoteselect.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.example.emoteselect.client.EmoteSelectPreferences;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MixinsTest {
    private static final String ON = "widget.xp_bar=true\n";
    private static final LocalPlayer HALF = new LocalPlayer(0.5F, 7);
    /**
     * 69 = (320 - 182) / 2 and 211 = 240 - 29, in the 320x240 GUI.
     */
    private static final String BACKGROUND = "hud/experience_bar_background at 69,211 182x5 #FFFFFFFF";
    private static final String GAME = "the game's own bar";
    /**
     * 91 is half of 182 for progress 0.5. Each test appends the expected ARGB.
     */
    private static final String PROGRESS = "hud/experience_bar_progress at 69,211 91x5 #";

    @TempDir
    Path dir;

    @Test
    void fabricModJsonNamesTheConfigThatListsBothMixins() throws Exception {
        // The paths are relative to the working directory, and the match is on exact text, so
        // reformatting the JSON array fails the test.
        String mod = Files.readString(Path.of("src/main/resources/fabric.mod.json"));
        String config = Files.readString(Path.of("src/main/resources/emoteselect.mixins.json"));
        assertTrue(mod.contains("\"emoteselect.mixins.json\"") && config.contains("\"ExperienceBarMixin\", \"MouseTweaksContainerMixin\""));
    }

    private List<String> drawXpBar(String settings, LocalPlayer player) throws Exception {
        // load replaces the static Properties each time, so no case sees another's settings or the
        // real config.
        EmoteSelectPreferences.load(Files.writeString(this.dir.resolve("p"), settings));
        return Example.drawXpBar(player);
    }

    @Test
    void tintedBarReplacesTheGamesOnlyWhenOnWithALevelStep() throws Exception {
        // #55FF55 has seven characters, so 0xFF000000 is ORed in to give FF55FF55. "green" fails
        // the pattern and falls back to white.
        assertEquals(List.of(BACKGROUND, PROGRESS + "FF55FF55"), drawXpBar(ON + "xpBar.color=#55FF55", HALF));
        assertEquals(PROGRESS + "8055FF55", drawXpBar(ON + "xpBar.color=#8055FF55", HALF).get(1));
        assertEquals(PROGRESS + "FFFFFFFF", drawXpBar(ON + "xpBar.color=green", HALF).get(1));
        String rainbow = drawXpBar(ON + "xpBar.color=#55FF55\nxpBar.rainbow=true", HALF).get(1);
        assertTrue(rainbow.startsWith(PROGRESS + "FF") && !rainbow.endsWith("55FF55"));
        assertEquals(List.of(BACKGROUND), drawXpBar(ON, new LocalPlayer(0.0F, 7)));
        assertEquals(List.of(GAME), drawXpBar("", HALF));
        assertEquals(List.of(GAME), drawXpBar(ON, null));
        assertEquals(List.of(GAME), drawXpBar(ON, new LocalPlayer(0.5F, 0)));
    }

    @Test
    void scrollQuickMovesOncePerStepUpToEight() throws Exception {
        Example.Screen screen = new Example.Screen("stone");
        screen.full = true;
        // Twelve moves in all: three for -3.0 and eight, the cap, for 20.0. Then 3.0 moves once
        // and empties the slot.
        assertTrue(screen.scroll(0, -3.0));
        screen.scroll(0, 20.0);
        screen.full = false;
        assertFalse(screen.scroll(0, 0.0));
        screen.scroll(0, 3.0);
        assertFalse(screen.scroll(0, 1.0));
        assertEquals(Collections.nCopies(12, "0 QUICK_MOVE"), screen.clicks);
    }

    @Test
    void middleClickGathersMatchingItems() throws Exception {
        Example.Screen screen = new Example.Screen("stone", "dirt", "stone", null);
        // Slot 3 is empty, so nothing is sent. In the stub, PICKUP_ALL also clears slot 0's stone.
        assertFalse(screen.click(3, 2, false));
        assertTrue(screen.click(2, 2, false));
        assertEquals(List.of("2 PICKUP", "2 PICKUP_ALL"), screen.clicks);
    }

    @Test
    void shiftDragQuickMovesEachSlotOnceUntilLeftRelease() throws Exception {
        Example.Screen screen = new Example.Screen("stone", "dirt", "sand", "clay");
        // Items never leave their slots, so each slot being moved only once cannot come from slots
        // emptying.
        screen.full = true;
        // Right release (button 1) leaves the drag running and the left release ends it, so only
        // slots 1 and 2 are moved.
        assertFalse(screen.click(0, 0, true));
        screen.drag(0);
        assertTrue(screen.drag(1));
        screen.drag(1);
        screen.release(1);
        screen.drag(2);
        screen.release(0);
        screen.drag(3);
        assertEquals(List.of("1 QUICK_MOVE", "2 QUICK_MOVE"), screen.clicks);
    }
}
