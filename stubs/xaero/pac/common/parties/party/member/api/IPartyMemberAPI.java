// Stand-in for OPAC's party member API: a member's name and UUID.
package xaero.pac.common.parties.party.member.api;

import java.util.UUID;

public interface IPartyMemberAPI {
    String getUsername();

    UUID getUUID();
}
