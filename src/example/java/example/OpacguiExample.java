/*
 * Builds a small client world with party and claim data, registers the mod's client commands by
 * reflection, then drives its screens with clicks and prints what each render draws. setUpGame
 * must run first: it fills the shared Minecraft instance, the OPAC API's party storage and claims
 * manager, and the static dispatcher that runCommand uses. Each step reads the current screen from
 * the shared instance, so it acts on whatever the previous command or click left open. print
 * renders into a fresh GuiGraphics and prints every recorded line except fill rectangles, so text,
 * textures and tooltips remain.
 */
package example;

import com.brinolor.opacgui.Opacgui;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xaero.pac.client.api.OpenPACClientAPI;
import xaero.pac.client.gui.MainMenu;
import xaero.pac.client.parties.party.api.IClientPartyAPI;
import xaero.pac.client.parties.party.api.IClientPartyAllyInfoAPI;
import xaero.pac.client.parties.party.api.IClientPartyAllyInfoStorageAPI;
import xaero.pac.client.parties.party.api.IClientPartyStorageAPI;
import xaero.pac.common.parties.party.ally.api.IPartyAllyAPI;
import xaero.pac.common.parties.party.member.api.IPartyMemberAPI;

// Does the part of the game, Forge and OPAC: a world with players and party data, then /opacgui menu, clicks and OPAC's menu.
public final class OpacguiExample {
    private static final String PLAYER = "Brinolor";
    /**
     * Set only by setUpGame; calling runCommand before it throws NullPointerException on the null
     * dispatcher.
     */
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    private OpacguiExample() {}

    public static void main(String[] args) throws Exception {
        setUpGame();
        Minecraft mc = Minecraft.m_91087_();
        Screen screen = runCommand("opacgui menu");
        System.out.println("/opacgui menu opened " + screen.getClass().getSimpleName() + "; pauses the game: " + screen.m_7043_());
        screen.m_86600_();
        print(screen, 0, 0);
        System.out.println("-- click the row of Steve, then Invite to Party and Add Ally");
        // A left click (button 0) at x=280, y=38; the screen hands it to its children in order
        // until one whose bounds hold the point accepts it.
        screen.m_6375_(280, 20 + 12 + 6, 0);
        // click finds the button by its label at the moment of the call, so it throws
        // IllegalArgumentException if the previous click left no such button.
        click(screen, "Invite to Party");
        click(screen, "Add Ally");
        for (String category : new String[] {"allies", "party members"}) {
            System.out.println("-- click > to show the " + category);
            // Both passes click the same point, 358,190, so the loop prints the screen after one
            // click there and again after a second.
            screen.m_6375_(358, 190, 0);
            screen.m_86600_();
            print(screen, 0, 0);
        }

        System.out.println("-- OPAC's main menu");
        // m_91152_ stores the screen and calls its m_6575_ with width 427 and height 240, which
        // clears and rebuilds the widget lists before the loop reads them.
        mc.m_91152_(new MainMenu());
        for (Renderable renderable : mc.f_91080_.f_169369_) {
            // The cast assumes every renderable on this menu is a widget; any other kind would
            // throw ClassCastException.
            AbstractWidget button = (AbstractWidget) renderable;
            System.out.println("button " + button.m_6035_() + " x=" + button.m_252754_() + " y=" + button.m_252907_() + " width=" + button.m_5711_());
        }
        AbstractWidget partyClaims = widget(mc.f_91080_, "Party/Claims");
        // The mouse is placed 5 pixels inside the button's top-left corner, so any hover tooltip
        // the button has is drawn too.
        print(mc.f_91080_, partyClaims.m_252754_() + 5, partyClaims.m_252907_() + 5);
        click(mc.f_91080_, "Party/Claims");
        // The click may replace the open screen, so the field is read again rather than through a
        // saved reference.
        System.out.println("clicking Party/Claims opened " + mc.f_91080_.getClass().getSimpleName());
    }

    public static void setUpGame() throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        ClientPacketListener connection = new ClientPacketListener();
        // All four names join the connection's online list, but only the local player and Steve
        // are added to the world's players below.
        for (String name : new String[] {PLAYER, "Steve", "Alex", "Notch_the_first_builder"}) {
            connection.onlinePlayers.add(new PlayerInfo(new GameProfile(uuid(name), name)));
        }
        // The UUIDs come from uuid(name), so this player matches its own online entry, party
        // member and claim by UUID.
        mc.f_91074_ = new LocalPlayer(new GameProfile(uuid(PLAYER), PLAYER), connection);
        mc.f_91073_ = new ClientLevel();
        mc.f_91073_.players.add(mc.f_91074_);
        mc.f_91073_.players.add(new AbstractClientPlayer(new GameProfile(uuid("Steve"), "Steve")));
        mc.f_91080_ = null;

        // Allies: one named, one with only its default name, one whose info has not reached the client
        Map<UUID, IClientPartyAllyInfoAPI> allyInfo = Map.of(uuid("wolves"), ally("Wolves", "Alex's party"), uuid("ravens"), ally("", "Notch's party"));
        // Each call builds a new stream, so callers can consume them as often as they like.
        IClientPartyAPI party = new IClientPartyAPI() {
            public Stream<IPartyMemberAPI> getMemberInfoStream() {
                return Stream.of(PLAYER, "Steve").map(OpacguiExample::member);
            }

            public Stream<IPartyAllyAPI> getAllyPartiesStream() {
                // IPartyAllyAPI is written as a lambda, so it has a single abstract method, which
                // gives the ally's UUID here.
                return Stream.of("wolves", "ravens", "owls").map(id -> () -> uuid(id));
            }
        };
        OpenPACClientAPI.get().partyStorage = new IClientPartyStorageAPI() {
            public IClientPartyAPI getParty() {
                return party;
            }

            public String getPartyName() {
                return "Knights";
            }

            public IClientPartyAllyInfoStorageAPI getAllyInfoStorage() {
                // The storage's single method is Map.get, so a UUID with no entry, such as owls,
                // gives null rather than throwing.
                return allyInfo::get;
            }
        };
        // Only the local player's UUID gets claim info, whose single method returns "Brinolor's
        // Keep"; any other UUID gives null.
        OpenPACClientAPI.get().claimsManager = playerId -> playerId.equals(uuid(PLAYER)) ? () -> "Brinolor's Keep" : null;

        // Forge constructs the mod, then posts the client command event to its subscribers
        new Opacgui();
        dispatcher = new CommandDispatcher<>();
        RegisterClientCommandsEvent event = new RegisterClientCommandsEvent(dispatcher);
        // getClasses returns only public member classes, so a subscriber nested in Opacgui must be
        // public to be found.
        for (Class<?> subscriber : Opacgui.class.getClasses()) {
            if (!subscriber.isAnnotationPresent(Mod.EventBusSubscriber.class)) continue;
            for (Method handler : subscriber.getMethods()) {
                // getMethods lists public methods only, and invoke with a null receiver works only
                // for static ones; each whose first parameter accepts this event is called.
                if (handler.isAnnotationPresent(SubscribeEvent.class) && handler.getParameterTypes()[0].isInstance(event)) handler.invoke(null, event);
            }
        }
    }

    // Offline-mode player UUIDs, as the game makes them
    public static UUID uuid(String name) {
        // A name-based (MD5, version 3) UUID of the prefixed UTF-8 bytes, so the same name always
        // yields the same UUID across players, members and claims.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static Screen runCommand(String line) {
        dispatcher.execute(line, new CommandSourceStack());
        // Read back from the shared instance after the command runs; null if the command opened no
        // screen.
        return Minecraft.m_91087_().f_91080_;
    }

    public static AbstractWidget widget(Screen screen, String label) {
        for (GuiEventListener child : screen.m_6702_()) {
            // Only AbstractWidget children are compared, by exact label text; with duplicate
            // labels the earliest added wins.
            if (child instanceof AbstractWidget widget && widget.m_6035_().getString().equals(label)) return widget;
        }
        throw new IllegalArgumentException("No widget " + label);
    }

    public static void click(Screen screen, String label) {
        AbstractWidget widget = widget(screen, label);
        // One pixel in from the top-left corner lies inside any widget at least 2 wide and 2 tall;
        // an inactive widget ignores the click.
        screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
    }

    public static List<String> render(Screen screen, int mouseX, int mouseY) {
        GuiGraphics guiGraphics = new GuiGraphics();
        // Each draw call appends one line to drawn, so the list keeps the order in which the
        // screen drew.
        screen.m_88315_(guiGraphics, mouseX, mouseY, 0);
        return guiGraphics.drawn;
    }

    private static void print(Screen screen, int mouseX, int mouseY) {
        render(screen, mouseX, mouseY).stream().filter(line -> !line.startsWith("fill")).forEach(line -> System.out.println("  " + line));
    }

    private static IPartyMemberAPI member(String name) {
        // The anonymous class captures name, so each member reports that name and its offline
        // UUID.
        return new IPartyMemberAPI() {
            public String getUsername() {
                return name;
            }

            public UUID getUUID() {
                return uuid(name);
            }
        };
    }

    private static IClientPartyAllyInfoAPI ally(String name, String defaultName) {
        return new IClientPartyAllyInfoAPI() {
            public String getAllyName() {
                return name;
            }

            public String getAllyDefaultName() {
                return defaultName;
            }
        };
    }
}
