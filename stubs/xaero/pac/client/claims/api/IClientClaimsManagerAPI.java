// Stand-in for OPAC's client claims manager API: each player's claim info.
package xaero.pac.client.claims.api;

import java.util.UUID;

import xaero.pac.client.claims.player.api.IClientPlayerClaimInfoAPI;

public interface IClientClaimsManagerAPI {
    IClientPlayerClaimInfoAPI getPlayerInfo(UUID playerId);
}
