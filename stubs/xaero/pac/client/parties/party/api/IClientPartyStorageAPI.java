// Stand-in for OPAC's client party storage API: the player's party, its name and the allies' info.
package xaero.pac.client.parties.party.api;

public interface IClientPartyStorageAPI {
    IClientPartyAPI getParty();

    String getPartyName();

    IClientPartyAllyInfoStorageAPI getAllyInfoStorage();
}
