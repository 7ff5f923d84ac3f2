// Stand-in for OPAC's client ally info API: an allied party's name and default name.
package xaero.pac.client.parties.party.api;

public interface IClientPartyAllyInfoAPI {
    String getAllyName();

    String getAllyDefaultName();
}
