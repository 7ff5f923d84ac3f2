// Stand-in for OPAC's party ally API: the allied party's ID.
package xaero.pac.common.parties.party.ally.api;

import java.util.UUID;

public interface IPartyAllyAPI {
    UUID getPartyId();
}
