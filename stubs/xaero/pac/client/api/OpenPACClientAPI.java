// Stand-in for OPAC's client API entry point: returns the party storage and claims manager that the host sets.
package xaero.pac.client.api;

import xaero.pac.client.claims.api.IClientClaimsManagerAPI;
import xaero.pac.client.parties.party.api.IClientPartyStorageAPI;

public class OpenPACClientAPI {
    private static final OpenPACClientAPI INSTANCE = new OpenPACClientAPI();
    public IClientPartyStorageAPI partyStorage;
    public IClientClaimsManagerAPI claimsManager;

    public static OpenPACClientAPI get() {
        return INSTANCE;
    }

    public IClientPartyStorageAPI getClientPartyStorage() {
        return this.partyStorage;
    }

    public IClientClaimsManagerAPI getClaimsManager() {
        return this.claimsManager;
    }
}
