// Substituto (stand-in) do framework NetGames: escrito a partir dos chamadores deste jogo.
package br.ufsc.inf.leobr.cliente.exception;

public class JahConectadoException extends Exception {

	private static final long serialVersionUID = 1L;

	public JahConectadoException(String mensagem) {
		super(mensagem);
	}
}
