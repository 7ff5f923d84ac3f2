/*
 * Drives the opacgui client helper through the game classes under stubs. Each test first runs
 * setUpGame. It then opens a screen through the /opacgui command or OPAC's MainMenu and works it
 * with clicks, wheel turns, ticks and text typed into fields. The results are checked in two ways:
 * against the lines that render returns for what was drawn, and against the commands recorded on
 * the local player's connection. Tests overwrite fields of the Minecraft and OpenPACClientAPI
 * singletons, and those objects outlive any single test.
 */
package com.brinolor.opacgui;

import static example.OpacguiExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brinolor.opacgui.client.AvatarCache;
import com.brinolor.opacgui.client.OpacGuiScreen;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import xaero.pac.client.api.OpenPACClientAPI;
import xaero.pac.client.gui.MainMenu;
import xaero.pac.client.parties.party.api.IClientPartyAPI;
import xaero.pac.client.parties.party.api.IClientPartyAllyInfoStorageAPI;
import xaero.pac.client.parties.party.api.IClientPartyStorageAPI;

class OpacguiTest {
    /**
     * The static singleton, so every test works on the same client object.
     */
    private final Minecraft mc = Minecraft.m_91087_();
    private List<String> sent;
    private Screen screen;

    @BeforeEach
    void startGame() throws Exception {
        setUpGame();
        // Read after setUpGame, which must have set the local player. This is the connection's own
        // list, so commands sent later appear in it.
        this.sent = this.mc.f_91074_.f_108617_.sentCommands;
    }

    private void openMenu() {
        this.screen = runCommand("opacgui menu");
        // One tick before the test acts. Tick counts in the create test start after this one.
        this.screen.m_86600_();
    }

    /**
     * Finds a widget by its text and casts it. A widget that is not an EditBox throws
     * ClassCastException.
     */
    private EditBox field(String hint) {
        return (EditBox) widget(this.screen, hint);
    }

    private boolean drew(String start) {
        // Matches by prefix, so anything drawn after the given start of a line is ignored.
        return render(this.screen, 0, 0).stream().anyMatch(line -> line.startsWith(start));
    }

    @Test
    void menuCommandOpensTheHelperScreenWithoutPausing() {
        Screen opened = runCommand("opacgui menu");
        assertInstanceOf(OpacGuiScreen.class, opened);
        assertFalse(opened.m_7043_());
    }

    @Test
    void opacMainMenuGetsAGoldPartyClaimsButtonUnderAbout() {
        this.mc.m_91152_(new MainMenu());
        AbstractWidget about = widget(this.mc.f_91080_, "About OPAC");
        AbstractWidget added = widget(this.mc.f_91080_, "Party/Claims");
        // With the screen 427 wide, About OPAC sits at x 427/2-100 = 113, y 64, width 200. The new
        // button must sit at 113, 64+35 = 99, width 200, height 20.
        assertEquals(List.of(about.m_252754_(), about.m_252907_() + 35, about.m_5711_(), 20),
                List.of(added.m_252754_(), added.m_252907_(), added.m_5711_(), added.m_93694_()));
        assertEquals(0xFFD700, ((MutableComponent) added.m_6035_()).style().color().rgb());
        // The point 114,100 lies inside the new button (x 113 to 313, y 99 to 119), so the tooltip
        // text is expected to be drawn.
        assertTrue(render(this.mc.f_91080_, 114, 100).stream().anyMatch(line -> line.startsWith("text \"/opacgui menu\"")));
        click(this.mc.f_91080_, "Party/Claims");
        assertInstanceOf(OpacGuiScreen.class, this.mc.f_91080_);
    }

    @Test
    void mainMenuWithoutAMatchingButtonGetsNone() {
        this.mc.m_91152_(new MainMenu() {
            @Override
            protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
                return widget;
            }
        });
        assertEquals(List.of(), this.mc.f_91080_.f_169369_);
    }

    @Test
    void showsAndFillsThePartyAndClaimNames() {
        openMenu();
        assertTrue(drew("text \"Party: Knights\" at 63,8"));
        assertTrue(drew("text \"Claim: Brinolor's Keep\" at 63,66"));
        assertEquals("Knights", field("Party name").m_94155_());
        assertEquals("Brinolor's Keep", field("Claim name").m_94155_());
    }

    @Test
    void createPartyNamesItAfterTwoTicksEscapedAndDisablesCreate() {
        OpenPACClientAPI.get().partyStorage = null;
        openMenu();
        // Typed text holds quotes and a backslash, to check escaping.
        field("Party name").m_94144_("The \"Best\" \\o/");
        click(this.screen, "Create Party");
        this.screen.m_86600_();
        // After the click, two ticks send only the create command.
        this.screen.m_86600_();
        assertEquals(List.of("openpac-parties create"), this.sent);
        this.screen.m_86600_();
        // Each quote becomes \" and each backslash becomes \\, and the whole name is wrapped in
        // quotes: The "Best" \o/ becomes "The \"Best\" \\o/".
        assertEquals("openpac player-config set parties.name \"The \\\"Best\\\" \\\\o/\"", this.sent.get(1));
        // f_93623_ is the widget's active flag, so Create Party must be off after use.
        assertFalse(widget(this.screen, "Create Party").f_93623_);
    }

    @Test
    void renamesThePartyAndTheClaim() {
        openMenu();
        field("Party name").m_94144_("Paladins");
        field("Claim name").m_94144_("Castle");
        click(this.screen, "Rename Party");
        click(this.screen, "Rename Claim");
        // Commands come out in click order.
        assertEquals(List.of("openpac player-config set parties.name \"Paladins\"", "openpac player-config set claims.name \"Castle\""), this.sent);

        // A party and claims that have no name yet
        IClientPartyStorageAPI storage = OpenPACClientAPI.get().partyStorage;
        // Keeps the real party and ally storage but reports an empty party name.
        OpenPACClientAPI.get().partyStorage = new IClientPartyStorageAPI() {
            public IClientPartyAPI getParty() {
                return storage.getParty();
            }

            public String getPartyName() {
                return "";
            }

            public IClientPartyAllyInfoStorageAPI getAllyInfoStorage() {
                return storage.getAllyInfoStorage();
            }
        };
        // Every player's claim info now reports an empty claims name.
        OpenPACClientAPI.get().claimsManager = playerId -> () -> "";
        openMenu();
        // Create Party stays inactive when a party exists, even one with an empty name.
        assertFalse(widget(this.screen, "Create Party").f_93623_);
        field("Party name").m_94144_("Paladins");
        field("Claim name").m_94144_("Castle");
        click(this.screen, "Rename Party");
        click(this.screen, "Rename Claim");
        // Empty current names must still produce the same two rename commands as before.
        assertEquals(this.sent.subList(0, 2), this.sent.subList(2, 4));
    }

    @Test
    void withoutPartyStorageOrClaimNothingIsRenamed() {
        OpenPACClientAPI.get().partyStorage = null;
        // The claims manager gives no claim info for any player.
        OpenPACClientAPI.get().claimsManager = playerId -> null;
        openMenu();
        assertTrue(drew("text \"Party: Unknown\" at 63,8"));
        field("Party name").m_94144_("Paladins");
        field("Claim name").m_94144_("Castle");
        click(this.screen, "Rename Party");
        click(this.screen, "Rename Claim");
        assertEquals(List.of(), this.sent);
    }

    @Test
    void playerCommandsTakeTheNameFieldAndNeedOne() {
        openMenu();
        // Pressed while Player name is empty. The expected list starts with Alex, so this press
        // sends nothing.
        click(this.screen, "Invite to Party");
        field("Player name").m_94144_("Alex");
        for (String label : new String[] {"Invite to Party", "Add Ally", "Kick Party", "Ally Remove"}) {
            click(this.screen, label);
        }
        assertEquals(List.of("openpac-parties member invite Alex", "openpac-parties ally add Alex",
                "openpac-parties member kick Alex", "openpac-parties ally remove Alex"), this.sent);
    }

    @Test
    void listShowsFacesAndCutNamesAndAClickPicksThePlayer() {
        openMenu();
        // The face at 8,8 and the hat layer at 40,8 of the skin texture are both drawn at the same
        // spot.
        assertTrue(drew("blit minecraft:skins/" + uuid("Steve") + " at 273,32 uv 8,8"));
        assertTrue(drew("blit minecraft:skins/" + uuid("Steve") + " at 273,32 uv 40,8"));
        // Cut to 12 characters, which is 72 px with Font's 6 px per character.
        assertTrue(drew("text \"Notch_the_fi\" at 287,56"));
        // y 38 falls in the row drawn at y 32, which is Steve's.
        this.screen.m_6375_(280, 38, 0);
        assertEquals("Steve", field("Player name").m_94155_());
    }

    @Test
    void arrowsWrapBothWaysAndAnAllyRowIsNotPicked() {
        openMenu();
        // The left arrow at x 275. From the first view it wraps to Party members, and two right
        // clicks at x 358 then land on Allies.
        this.screen.m_6375_(275, 190, 0);
        assertTrue(drew("text \"Party members\" at 279,187"));
        this.screen.m_6375_(358, 190, 0);
        this.screen.m_6375_(358, 190, 0);
        // Both titles are centred on x 318: 279 + 13*6/2 and 300 + 6*6/2.
        assertTrue(drew("text \"Allies\" at 300,187"));
        assertTrue(drew("text \"Wolves\" at 273,20"));
        assertTrue(drew("text \"Notch's party\" at 273,32"));
        assertTrue(drew("text \"Ally\" at 273,44"));
        // y 26 hits the row drawn at y 20, which is an ally row. Picking it must leave Player name
        // empty.
        this.screen.m_6375_(280, 26, 0);
        assertEquals("", field("Player name").m_94155_());
    }

    @Test
    void wheelStopsAtBothEndsAndTheThumbFollows() {
        // Twenty more online players make the list taller than its view, so it can scroll.
        for (int i = 0; i < 20; i++) {
            this.mc.f_91074_.f_108617_.onlinePlayers.add(new PlayerInfo(new GameProfile(uuid("p" + i), "p" + i)));
        }
        openMenu();
        // A wheel delta far larger than the list must stop at the bottom, with the thumb drawn
        // from y 91 to 183.
        this.screen.m_6050_(300, 100, -100);
        assertTrue(drew("fill 359,91 to 363,183 color ffaaaaaa"));
        // y 21 hits the top visible row, which is p6 once scrolled to the end.
        this.screen.m_6375_(280, 21, 0);
        assertEquals("p6", field("Player name").m_94155_());
        // Scrolling up by the same amount stops at the top, where the first row is Brinolor.
        this.screen.m_6050_(300, 100, 100);
        this.screen.m_6375_(280, 21, 0);
        assertEquals("Brinolor", field("Player name").m_94155_());
    }

    @Test
    void avatarOfAPlayerInTheWorldIsItsSkin() {
        UUID id = UUID.randomUUID();
        this.mc.f_91073_.players.add(new AbstractClientPlayer(new GameProfile(id, "Zombie")));
        // A player loaded in the world gives that player's own skin location.
        assertEquals(new ResourceLocation("skins/" + id), AvatarCache.get(this.mc, id, "Zombie"));
    }

    @Test
    void avatarIsAskedOncePerUuidAndNameThenCachedByUuidThenAnyCaseName() {
        UUID id = UUID.randomUUID();
        SkinManager skins = this.mc.m_91109_();
        int asked = skins.requests.size();
        // Before any skin is loaded, the default skin from m_240306_(null) is returned.
        assertEquals(skins.m_240306_(null), AvatarCache.get(this.mc, id, "Herobrine"));
        assertEquals(skins.m_240306_(null), AvatarCache.get(this.mc, id, "Herobrine"));
        // Two lookups add exactly two requests to the skin manager.
        assertEquals(asked + 2, skins.requests.size());
        // Resolves the pending requests, after which the UUID maps to its own skin.
        skins.loadPending();
        assertEquals(new ResourceLocation("skins/" + id), AvatarCache.get(this.mc, id, "Herobrine"));
        // A new UUID with the same name in another case gets the skin stored under the lower-case
        // name.
        assertEquals(new ResourceLocation("skins/herobrine"), AvatarCache.get(this.mc, UUID.randomUUID(), "HEROBRINE"));
    }
}
