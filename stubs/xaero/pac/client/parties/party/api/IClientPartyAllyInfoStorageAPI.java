// Stand-in for OPAC's client ally info storage API: an allied party's info by its party ID.
package xaero.pac.client.parties.party.api;

import java.util.UUID;

public interface IClientPartyAllyInfoStorageAPI {
    IClientPartyAllyInfoAPI get(UUID partyId);
}
