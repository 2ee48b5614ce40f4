// Substituto (stand-in) do framework NetGames: escrito a partir dos chamadores deste jogo.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

/**
 * Objeto que viaja pela rede de um jogador para os outros da partida.
 */
public interface Jogada extends Serializable {
}
