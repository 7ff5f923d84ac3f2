/*
 * Builds a client screen that turns form input into party, claim, invite and ally command strings,
 * beside a scrollable list of online players, allies or party members. m_7856_ lays out the fields
 * and buttons and reads the party and claim names from the OpenPAC client API. Button handlers
 * read the fields and pass commands to the local player's f_108617_. m_86600_ sends any delayed
 * command and rebuilds all three lists on each call. m_6375_ and m_6050_ repeat the list geometry
 * that m_88315_ uses to draw labels, rows with faces from AvatarCache, a scrollbar and category
 * arrows.
 */
package com.brinolor.opacgui.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import xaero.pac.client.api.OpenPACClientAPI;
import xaero.pac.client.claims.player.api.IClientPlayerClaimInfoAPI;
import xaero.pac.client.parties.party.api.IClientPartyAPI;
import xaero.pac.client.parties.party.api.IClientPartyAllyInfoAPI;
import xaero.pac.client.parties.party.api.IClientPartyAllyInfoStorageAPI;
import xaero.pac.client.parties.party.api.IClientPartyStorageAPI;

public class OpacGuiScreen extends Screen {
    /**
     * Holds the target player name for the invite, ally, kick and remove buttons; clicking a
     * player row in the side list also fills it.
     */
    private EditBox nameField;
    private EditBox partyField;
    private Button partyCreateButton;
    private Button partyRenameButton;
    /**
     * Shown in the "Party:" label. It is read from party storage in m_7856_ and set directly by
     * create and rename without re-reading storage.
     */
    private String partyName;
    /**
     * renameParty does nothing while this is false, and the create button's f_93623_ is its
     * negation; createParty sets it to true straight away.
     */
    private boolean hasParty;

    private EditBox claimField;
    private Button claimRenameButton;
    private String claimName;
    /**
     * True once the claims manager returns any player info for the local player; renameClaim does
     * nothing while false.
     */
    private boolean hasClaim;

    // Command sent from tick() once queuedDelayTicks have passed
    private String queuedCommand;
    /**
     * Counts down by one per m_86600_ call, and the command goes out on the first call that finds
     * it at zero: a delay of 2 sends on the third call.
     */
    private int queuedDelayTicks;

    /**
     * The side list is 90 px wide, and its right 4 px are the scrollbar, leaving 86 px for row
     * content. At 163 px tall it holds 13 full 12 px rows (156 px).
     */
    private final int playerListWidth = 90;
    private final int playerListHeight = 163;
    /**
     * Name and id for one row; the id is what AvatarCache matches skins by.
     */
    private static class PlayerItem { String name; UUID uuid; PlayerItem(String n, UUID u){name=n; uuid=u;} }
    private List<PlayerItem> onlinePlayers = new ArrayList<>();
    private final int playerLineHeight = 12;
    /**
     * Pixel offset into the current list, kept between 0 and the total row height minus 163, and
     * reset to 0 when the category changes.
     */
    private int playerScrollOffset = 0;
    private List<PlayerItem> partyMembers = new ArrayList<>();
    /**
     * Display names only, so ally rows have no id and get no skin icon.
     */
    private List<String> allyParties = new ArrayList<>();
    // 0 = online players, 1 = allies, 2 = party members
    private int currentCategory = 0;

    /**
     * Y of both the party field and the top of the side list.
     */
    private final int topMargin = 20;

    public OpacGuiScreen() {
        super(Component.m_237113_("OPAC Helper"));
    }

    /**
     * Sends the queued command once its delay has run out. It then rebuilds the online, member and
     * ally lists from current client state, so they follow changes while the screen stays open.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        
        if (this.queuedCommand != null) {
            if (this.queuedDelayTicks > 0) {
                this.queuedDelayTicks--;
            } else if (this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.f_108617_ != null) {
                this.f_96541_.f_91074_.f_108617_.m_246623_(this.queuedCommand);
                this.queuedCommand = null;
            }
        }
        
        fetchOnlinePlayers();
        fetchPartyMembers();
        fetchAllies();
        
        // Warms AvatarCache for every member, so their faces may already be cached when the
        // members category is shown; the returned texture is discarded.
        for (PlayerItem pm : partyMembers) {
            resolvePlayerSkin(pm.uuid, pm.name);
        }
    }

    /**
     * Lays out a 200 px left column starting 150 px left of centre. The 90 px list starts 10 px to
     * its right, at groupLeft + 210. With topMargin 20, the rows land at y 20, 43, 78, 101, 131,
     * 154 and 176. The party and claim names are read last, so that they can be written into
     * fields that already exist.
     */
    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int y = topMargin;

        int groupLeft = centerX - 150;
        this.partyField = new EditBox(this.f_96547_, groupLeft, y, 200, 20, Component.m_237113_("Party name"));
        this.m_142416_(this.partyField);
        y += 23;

        this.partyCreateButton = this.m_142416_(Button.m_253074_(Component.m_237113_("Create Party"), b -> this.createParty())
            .m_252987_(groupLeft, y, 95, 20)
            .m_253136_());

        this.partyRenameButton = this.m_142416_(Button.m_253074_(Component.m_237113_("Rename Party"), b -> this.renameParty())
            .m_252987_(groupLeft + 105, y, 95, 20)
            .m_253136_());

        y += 35;
        this.claimField = new EditBox(this.f_96547_, groupLeft, y, 200, 20, Component.m_237113_("Claim name"));
        this.m_142416_(this.claimField);
        y += 23;
        this.claimRenameButton = this.m_142416_(Button.m_253074_(Component.m_237113_("Rename Claim"), b -> this.renameClaim())
            .m_252987_(groupLeft, y, 200, 20)
            .m_253136_());

        y += 30;
        this.nameField = new EditBox(this.f_96547_, groupLeft, y, 200, 20, Component.m_237113_("Player name"));
        this.m_142416_(this.nameField);
        y += 23;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Invite to Party"), b -> this.inviteToParty())
            .m_252987_(groupLeft, y, 95, 20)
            .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Add Ally"), b -> this.addAlly())
            .m_252987_(groupLeft + 105, y, 95, 20)
            .m_253136_());
        y += 22;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Kick Party"), b -> this.kickFromParty())
            .m_252987_(groupLeft, y, 95, 20)
            .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Ally Remove"), b -> this.removeAlly())
            .m_252987_(groupLeft + 105, y, 95, 20)
            .m_253136_());

        fetchPartyName();
        fetchClaimName();
    }

    /**
     * Reads the party name and whether a party exists from OpenPAC party storage. The field is
     * prefilled only when a party exists, so a player without one starts with an empty field for a
     * new name. If storage is null, the old values stay, but the buttons are still refreshed.
     */
    private void fetchPartyName() {
        IClientPartyStorageAPI storage = OpenPACClientAPI.get().getClientPartyStorage();
        if (storage != null) {
            this.partyName = storage.getPartyName();
            
            this.hasParty = storage.getParty() != null;
            if (this.partyField != null && this.hasParty) {
                this.partyField.m_94144_(this.partyName);
            }
        }
        updatePartyButtonsState();
    }

    /**
     * Sends the create command at once and, if a name was typed, queues the rename for later. A
     * blank field keeps any known name, or sets it to empty so the label stops showing "Unknown".
     */
    private void createParty() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null || this.f_96541_.f_91074_.f_108617_ == null) return;
        this.f_96541_.f_91074_.f_108617_.m_246623_("openpac-parties create");
        
        String desiredName = this.partyField != null ? this.partyField.m_94155_().trim() : "";
        if (!desiredName.isEmpty()) {
            // Naming is delayed a couple of ticks so the party exists first
            this.queuedCommand = "openpac player-config set parties.name " + quoteArg(desiredName);
            // Example: typing My "Team" queues openpac player-config set parties.name "My
            // \"Team\"", which goes out on the third m_86600_ call.
            this.queuedDelayTicks = 2;
            
            this.partyName = desiredName;
        } else if (this.partyName == null) {
            this.partyName = "";
        }
        
        this.hasParty = true;
        updatePartyButtonsState();
    }

    /**
     * Does nothing without a party or with a blank trimmed name. The local name is updated even
     * when there is no connection to send the command.
     */
    private void renameParty() {
        if (!this.hasParty) return;
        String newName = this.partyField.m_94155_().trim();
        if (newName.isEmpty()) return;
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.f_108617_ != null) {
            this.f_96541_.f_91074_.f_108617_.m_246623_("openpac player-config set parties.name " + quoteArg(newName));
        }
        this.partyName = newName;
        updatePartyButtonsState();
    }

    /**
     * Create's f_93623_ is true only while hasParty is false. Rename's f_93623_ is set to true in
     * every case, so only the checks inside renameParty guard it.
     */
    private void updatePartyButtonsState() {
        if (this.partyCreateButton != null) {
            this.partyCreateButton.f_93623_ = !this.hasParty;
        }
        if (this.partyRenameButton != null) {
            this.partyRenameButton.f_93623_ = true;
        }
    }

    /**
     * Asks the OpenPAC claims manager for the local player's info by UUID. Any info at all counts
     * as having a claim, and a null claims name is shown as empty. Without a client or player,
     * both values fall back to empty and false. Unlike the party field, the claim field is
     * overwritten even with an empty name.
     */
    private void fetchClaimName() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
            this.claimName = "";
            this.hasClaim = false;
        } else {
            UUID playerId = this.f_96541_.f_91074_.m_20148_();
            IClientPlayerClaimInfoAPI claimInfo = OpenPACClientAPI.get().getClaimsManager().getPlayerInfo(playerId);
            if (claimInfo != null) {
                String name = claimInfo.getClaimsName();
                this.claimName = name != null ? name : "";
                this.hasClaim = true;
            } else {
                this.claimName = "";
                this.hasClaim = false;
            }
        }
        if (this.claimField != null) this.claimField.m_94144_(this.claimName);
        updateClaimButtonsState();
    }

    /**
     * Same rules as renameParty, but it sets claims.name and also returns early when the claim
     * field does not exist.
     */
    private void renameClaim() {
        if (!this.hasClaim || this.claimField == null) return;
        String newName = this.claimField.m_94155_().trim();
        if (newName.isEmpty()) return;
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.f_108617_ != null) {
            this.f_96541_.f_91074_.f_108617_.m_246623_("openpac player-config set claims.name " + quoteArg(newName));
        }
        this.claimName = newName;
        updateClaimButtonsState();
    }

    private void updateClaimButtonsState() {
        if (this.claimRenameButton != null) {
            this.claimRenameButton.f_93623_ = true;
        }
    }

    /**
     * Each of the four player actions appends the trimmed name field to a fixed prefix; the
     * trailing space in each prefix separates the command from the name.
     */
    private void inviteToParty() {
        sendCommandToPlayer("openpac-parties member invite ");
    }

    private void addAlly() {
        sendCommandToPlayer("openpac-parties ally add ");
    }

    private void kickFromParty() {
        sendCommandToPlayer("openpac-parties member kick ");
    }

    private void removeAlly() {
        sendCommandToPlayer("openpac-parties ally remove ");
    }

    /**
     * Nothing is sent without a connection or with a blank name. The name is appended unquoted, so
     * " Steve " becomes openpac-parties member invite Steve.
     */
    private void sendCommandToPlayer(String prefix) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null || this.f_96541_.f_91074_.f_108617_ == null) return;
        String target = this.nameField.m_94155_().trim();
        if (target.isEmpty()) return;
        this.f_96541_.f_91074_.f_108617_.m_246623_(prefix + target);
    }

    /**
     * Wraps the text in double quotes so spaces stay inside one argument. Backslashes are doubled
     * before quotes are escaped; in the other order, the backslashes just added would be doubled
     * too. Example: a\b "x" becomes "a\\b \"x\"".
     */
    private String quoteArg(String s) {
        String escaped = s.replace("\\", "\\\\").replace("\"", "\\\"");
        return "\"" + escaped + "\"";
    }

    /**
     * Rebuilds the list from the connection's m_105142_ entries, taking name and id from each
     * entry's m_105312_. Entries missing either are skipped, and with no connection the list stays
     * empty.
     */
    private void fetchOnlinePlayers() {
        onlinePlayers.clear();
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.f_108617_ != null) {
            this.f_96541_.f_91074_.f_108617_.m_105142_().forEach(info -> {
                String name = info.m_105312_().getName();
                UUID id = info.m_105312_().getId();
                if (name != null && id != null) onlinePlayers.add(new PlayerItem(name, id));
            });
        }
    }
    /**
     * Stays empty when storage or party is null; otherwise members are added in stream order, with
     * username and UUID as given.
     */
    private void fetchPartyMembers() {
        partyMembers.clear();
        IClientPartyStorageAPI storage = OpenPACClientAPI.get().getClientPartyStorage();
        if (storage != null) {
            IClientPartyAPI party = storage.getParty();
            if (party != null) {
                party.getMemberInfoStream().forEach(m -> partyMembers.add(new PlayerItem(m.getUsername(), m.getUUID())));
            }
        }
    }
    /**
     * Adds one row per ally party in the party's stream: the custom ally name if it is non-empty,
     * else the default name. The literal "Ally" is used when no info is stored or the default is
     * null, so an ally without info still gets a row.
     */
    private void fetchAllies() {
        allyParties.clear();
        IClientPartyStorageAPI storage = OpenPACClientAPI.get().getClientPartyStorage();
        if (storage != null) {
            IClientPartyAPI party = storage.getParty();
            IClientPartyAllyInfoStorageAPI allyStorage = storage.getAllyInfoStorage();
            if (party != null && allyStorage != null) {
                party.getAllyPartiesStream().forEach(ally -> {
                    IClientPartyAllyInfoAPI info = allyStorage.get(ally.getPartyId());
                    String name = null;
                    if (info != null) {
                        String n = info.getAllyName();
                        if (n != null && !n.isEmpty()) name = n;
                        if (name == null) name = info.getAllyDefaultName();
                    }
                    allyParties.add(name != null ? name : "Ally");
                });
            }
        }
    }

    /**
     * Handles left clicks (button 0) only: first the category arrows, then the list rows. Anything
     * else falls through to the superclass, so fields and buttons still get their clicks. The
     * geometry must stay in step with m_88315_. With topMargin 20, arrowsY is 187, so the hit band
     * runs from y 185 to 197. The left arrow covers listX to listX + 12, the right arrow listX +
     * 78 to listX + 90.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int listY = topMargin;
            int groupLeft = this.f_96543_ / 2 - 150;
            int rightListX = groupLeft + 210;
            int scrollbarWidth = 4;
            int contentWidth = this.playerListWidth - scrollbarWidth;
            
            int arrowsY = listY + this.playerListHeight + 4;
            int leftArrowX0 = rightListX;
            int leftArrowX1 = rightListX + 12;
            int rightArrowX0 = rightListX + this.playerListWidth - 12;
            int rightArrowX1 = rightListX + this.playerListWidth;
            if (mouseY >= arrowsY - 2 && mouseY <= arrowsY + 10) {
                if (mouseX >= leftArrowX0 && mouseX <= leftArrowX1) {
                    // Adding 2 mod 3 steps backward without going negative: 0 goes to 2, 2 to 1, 1
                    // to 0.
                    this.currentCategory = (this.currentCategory + 2) % 3; 
                    // The new list starts at its top rather than at an offset taken from a list of
                    // a different length.
                    this.playerScrollOffset = 0; 
                    return true;
                }
                if (mouseX >= rightArrowX0 && mouseX <= rightArrowX1) {
                    this.currentCategory = (this.currentCategory + 1) % 3; 
                    this.playerScrollOffset = 0; 
                    return true;
                }
            }
            // Rows hit-test only the 86 px content area, so clicks on the scrollbar strip fall
            // through.
            if (mouseX >= rightListX && mouseX <= rightListX + contentWidth && mouseY >= listY && mouseY <= listY + this.playerListHeight) {
                int count = getCurrentCount();
                // Example: with offset 12, a click 30 px below listY gives relativeY 42 and index
                // 3, the fourth row.
                int relativeY = (int)(mouseY - listY + this.playerScrollOffset);
                int index = relativeY / this.playerLineHeight;
                if (index >= 0 && index < count) {
                    // Ally rows take the click but leave the name field alone, because they hold
                    // party names, not player names.
                    if (currentCategory == 1) {
                        return true;
                    }
                    String value = getNameAt(index);
                    if (this.nameField != null) this.nameField.m_94144_(value);
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Scrolls while the pointer is over the list, scrollbar strip included. Each unit of delta
     * moves 12 px, and a positive delta moves toward the top. Example: 20 rows make 240 px, so the
     * offset is clamped to 0 through 77.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int listY = topMargin;
        int groupLeft = this.f_96543_ / 2 - 150;
        int rightListX = groupLeft + 210;
        if (mouseX >= rightListX && mouseX <= rightListX + this.playerListWidth && mouseY >= listY && mouseY <= listY + this.playerListHeight) {
            int totalHeight = getCurrentCount() * this.playerLineHeight;
            int maxOffset = Math.max(0, totalHeight - this.playerListHeight);
            this.playerScrollOffset -= (int)(delta * this.playerLineHeight);
            if (this.playerScrollOffset < 0) this.playerScrollOffset = 0;
            if (this.playerScrollOffset > maxOffset) this.playerScrollOffset = maxOffset;
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Any category other than 1 or 2 counts as online players, here and in the two lookups below.
     */
    private int getCurrentCount() {
        switch (currentCategory) {
            case 1: return allyParties.size();
            case 2: return partyMembers.size();
            default: return onlinePlayers.size();
        }
    }

    /**
     * The index must be below getCurrentCount for the same category, as the callers check before
     * calling.
     */
    private String getNameAt(int index) {
        switch (currentCategory) {
            case 1: return allyParties.get(index);
            case 2: return partyMembers.get(index).name;
            default: return onlinePlayers.get(index).name;
        }
    }

    private String getCurrentLabel() {
        switch (currentCategory) {
            case 1: return "Allies";
            case 2: return "Party members";
            default: return "Online players";
        }
    }

    /**
     * Measures one character at a time with m_92895_ and returns the longest prefix whose summed
     * width fits maxWidth, with no ellipsis added. Null text or a non-positive width gives an
     * empty string. Example: if each character measures 6, a maxWidth of 72 keeps the first 12
     * characters.
     */
    private String trimToWidth(String s, int maxWidth) {
        if (s == null) return "";
        if (maxWidth <= 0) return "";
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            int charWidth = this.f_96547_.m_92895_(s.substring(i, i+1));
            if (width + charWidth > maxWidth) {
                return s.substring(0, i);
            }
            width += charWidth;
        }
        return s;
    }

    /**
     * May return the fallback texture from AvatarCache until the download completes.
     */
    private ResourceLocation resolvePlayerSkin(UUID uuid, String name) {
        return AvatarCache.get(this.f_96541_, uuid, name);
    }

    /**
     * Draws the background and widgets first, then overlays the field labels, the list inside a 2
     * px black frame, the visible rows, the scrollbar and the category footer. The scroll offset
     * is clamped again here because m_86600_ rebuilds the lists, which may have shrunk since the
     * last scroll.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        int groupLeft = this.f_96543_ / 2 - 150;

        int labelX = groupLeft;
        String pn = this.partyName != null ? this.partyName : "Unknown";
        // Each label sits 12 px above its field's m_252907_; before the fields exist, the labels
        // fall back to y 0 and 35.
        int partyLabelY = this.partyField != null ? this.partyField.m_252907_() - 12 : 0;
        guiGraphics.m_280056_(this.f_96547_, "Party: " + pn, labelX, partyLabelY, 0xFFFFFF, false);

        String cn = this.claimName != null ? this.claimName : "Unknown";
        int claimLabelY = this.claimField != null ? this.claimField.m_252907_() - 12 : (partyLabelY + 35);
        guiGraphics.m_280056_(this.f_96547_, "Claim: " + cn, labelX, claimLabelY, 0xFFFFFF, false);

        int listX = groupLeft + 210; 
        int listY = topMargin;
        guiGraphics.m_280509_(listX - 2, listY - 2, listX + this.playerListWidth + 2, listY + this.playerListHeight + 2, 0xFF000000);
        int scrollbarWidth = 4;
        int contentWidth = this.playerListWidth - scrollbarWidth;
        int totalHeight = getCurrentCount() * this.playerLineHeight;
        int maxOffset = Math.max(0, totalHeight - this.playerListHeight);
        if (this.playerScrollOffset < 0) this.playerScrollOffset = 0;
        if (this.playerScrollOffset > maxOffset) this.playerScrollOffset = maxOffset;

        // Only rows whose top lies inside the list box are drawn. With offset 5, row 0 sits at
        // listY - 5 and is skipped, so a row scrolled partly above the top is hidden rather than
        // drawn over the frame.
        for (int i = 0; i < getCurrentCount(); i++) {
            int rowY = listY + i * this.playerLineHeight - this.playerScrollOffset;
            if (rowY < listY || rowY >= listY + this.playerListHeight) continue;
            int color = 0xFFFFFF;
            // Hover uses the same 86 px content width as the click test, and the highlight reaches
            // 1 px beyond the row on every side.
            boolean hover = mouseX >= listX && mouseX <= listX + contentWidth && mouseY >= rowY && mouseY <= rowY + this.playerLineHeight;
            if (hover) {
                color = 0xFFFFA0;
                guiGraphics.m_280509_(listX - 1, rowY - 1, listX + contentWidth + 1, rowY + this.playerLineHeight + 1, 0x80FFFFFF);
            }
            
            int iconSize = 12;
            int textX = listX + iconSize + 2;
            if (currentCategory == 0) {
                // Face layer, then hat layer of the skin
                PlayerItem it = onlinePlayers.get(i);
                ResourceLocation tex = resolvePlayerSkin(it.uuid, it.name);
                guiGraphics.m_280411_(tex, listX, rowY, iconSize, iconSize, 8f, 8f, 8, 8, 64, 64);
                guiGraphics.m_280411_(tex, listX, rowY, iconSize, iconSize, 40f, 8f, 8, 8, 64, 64);
                // Names get the 86 px content width minus the 12 px icon and the 2 px gap, which
                // is 72 px; ally rows have no icon and use all 86 px.
                int availableWidth = contentWidth - iconSize - 2;
                String shown = trimToWidth(it.name, availableWidth);
                guiGraphics.m_280056_(this.f_96547_, shown, textX, rowY, color, false);
            } else if (currentCategory == 2) {
                PlayerItem it = partyMembers.get(i);
                ResourceLocation tex = resolvePlayerSkin(it.uuid, it.name);
                guiGraphics.m_280411_(tex, listX, rowY, iconSize, iconSize, 8f, 8f, 8, 8, 64, 64);
                guiGraphics.m_280411_(tex, listX, rowY, iconSize, iconSize, 40f, 8f, 8, 8, 64, 64);
                int availableWidth = contentWidth - iconSize - 2;
                String shown = trimToWidth(it.name, availableWidth);
                guiGraphics.m_280056_(this.f_96547_, shown, textX, rowY, color, false);
            } else {
                String shown = trimToWidth(allyParties.get(i), contentWidth);
                guiGraphics.m_280056_(this.f_96547_, shown, listX, rowY, color, false);
            }
        }

        int trackX0 = listX + this.playerListWidth - scrollbarWidth;
        int trackX1 = listX + this.playerListWidth;
        int trackY0 = listY;
        int trackY1 = listY + this.playerListHeight;
        guiGraphics.m_280509_(trackX0, trackY0, trackX1, trackY1, 0xFF303030);
        int thumbHeight;
        int thumbY;
        // With no rows, or rows that fit, the thumb fills the track. Otherwise its size is
        // proportional, with a minimum of 8 px. With 20 rows, 240 px in all, it is 163 * 163 /
        // 240, truncated to 110 px, and at the maximum offset of 77 it sits 53 px down.
        if (totalHeight <= 0) {
            thumbHeight = this.playerListHeight;
            thumbY = trackY0;
        } else if (totalHeight <= this.playerListHeight) {
            thumbHeight = this.playerListHeight;
            thumbY = trackY0;
        } else {
            float visibleRatio = (float)this.playerListHeight / totalHeight;
            thumbHeight = Math.max(8, (int)(this.playerListHeight * visibleRatio));
            float scrollRatio = (float)this.playerScrollOffset / (totalHeight - this.playerListHeight);
            thumbY = trackY0 + (int)((this.playerListHeight - thumbHeight) * scrollRatio);
        }
        guiGraphics.m_280509_(trackX0, thumbY, trackX1, thumbY + thumbHeight, 0xFFAAAAAA);

        // The footer sits 4 px below the list, at the same y the arrow hit test in m_6375_ uses.
        // The right arrow is drawn 6 px in from the right edge, inside its 12 px hit zone.
        int arrowsY = listY + this.playerListHeight + 4;
        guiGraphics.m_280056_(this.f_96547_, "<", listX, arrowsY, 0xFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, ">", listX + this.playerListWidth - 6, arrowsY, 0xFFFFFF, false);
        String catLabel = getCurrentLabel();
        int labelWidth = this.f_96547_.m_92895_(catLabel);
        // Example: a 60 px label starts 15 px in from listX.
        int labelXCentered = listX + (this.playerListWidth - labelWidth) / 2;
        guiGraphics.m_280056_(this.f_96547_, catLabel, labelXCentered, arrowsY, 0xFFFFFF, false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
