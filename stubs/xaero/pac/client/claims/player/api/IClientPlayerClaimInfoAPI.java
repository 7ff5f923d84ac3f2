// Stand-in for OPAC's client player claim info API: the name of a player's claims.
package xaero.pac.client.claims.player.api;

public interface IClientPlayerClaimInfoAPI {
    String getClaimsName();
}
