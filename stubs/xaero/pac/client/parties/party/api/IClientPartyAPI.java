// Stand-in for OPAC's client party API: the party's members and allied parties.
package xaero.pac.client.parties.party.api;

import java.util.stream.Stream;

import xaero.pac.common.parties.party.ally.api.IPartyAllyAPI;
import xaero.pac.common.parties.party.member.api.IPartyMemberAPI;

public interface IClientPartyAPI {
    Stream<IPartyMemberAPI> getMemberInfoStream();

    Stream<IPartyAllyAPI> getAllyPartiesStream();
}
