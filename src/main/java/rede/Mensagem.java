package rede;

import br.ufsc.inf.leobr.cliente.Jogada;

import jogo.Tabuleiro;

/**
 * Network payload: the board after a move, plus a flag telling the receiver whether it now takes
 * the turn.
 */
public class Mensagem implements Jogada {

	// Variável que vai receber o tabuleiro
	protected Tabuleiro tabuleiro;
	protected boolean setaMinhaVez;

	public Mensagem(Tabuleiro mensagem, boolean setaMinhaVez) {
		tabuleiro = mensagem;
		this.setaMinhaVez = setaMinhaVez;
	}

	// O método auxiliar serve para pegar o tabuleiro modificado
	public Tabuleiro getMensagem() {
		return tabuleiro;
	}

	/**
	 * The Boolean wraps the primitive field, so it is never null.
	 */
	public Boolean getMinhaVez() {
		return setaMinhaVez;
	}
}
