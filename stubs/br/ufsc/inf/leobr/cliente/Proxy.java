// Substituto (stand-in) do framework NetGames: escrito a partir dos chamadores deste jogo.
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cliente do servidor substituto (netgames.ServidorNetGames), um por programa. As mensagens são
 * vetores {tipo, dados...}; uma Jogada viaja serializada em bytes, que o servidor apenas repassa.
 */
public class Proxy {

	public static final int PORTA = 7575;

	private static Proxy instancia;

	private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<>();
	private Socket socket;
	private ObjectOutputStream saida;
	private String[] nomesPartida; // Por posição; null fora de uma partida.

	public static synchronized Proxy getInstance() {
		if (instancia == null) {
			instancia = new Proxy();
		}
		return instancia;
	}

	public void addOuvinte(OuvidorProxy ouvinte) {
		ouvintes.add(ouvinte);
	}

	public synchronized void conectar(String servidor, String nome) throws JahConectadoException,
			NaoPossivelConectarException, ArquivoMultiplayerException {
		if (socket != null) {
			throw new JahConectadoException("Já conectado ao servidor.");
		}
		try {
			Socket novo = new Socket(servidor, PORTA);
			saida = new ObjectOutputStream(novo.getOutputStream());
			ObjectInputStream entrada = new ObjectInputStream(novo.getInputStream());
			socket = novo;
			enviar("CONECTAR", nome);
			new Thread(() -> ouvir(novo, entrada), "Proxy").start();
		} catch (IOException e) {
			throw new NaoPossivelConectarException("Não foi possível conectar ao servidor "
					+ servidor + ": " + e.getMessage());
		}
	}

	public synchronized void iniciarPartida(Integer numeroJogadores) throws NaoConectadoException {
		if (socket == null) {
			throw new NaoConectadoException("Não conectado ao servidor.");
		}
		enviar("INICIAR", numeroJogadores);
	}

	public synchronized void enviaJogada(Jogada jogada) throws NaoJogandoException {
		if (nomesPartida == null) {
			throw new NaoJogandoException("Não há partida em andamento.");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream objeto = new ObjectOutputStream(bytes)) {
			objeto.writeObject(jogada);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		enviar("JOGADA", bytes.toByteArray());
	}

	public synchronized String obterNomeAdversario(Integer posicao) {
		return nomesPartida[posicao - 1];
	}

	public synchronized void desconectar() throws NaoConectadoException {
		if (socket == null) {
			throw new NaoConectadoException("Não conectado ao servidor.");
		}
		try {
			socket.close();
		} catch (IOException e) {
			// Já fechado.
		}
		socket = null;
		nomesPartida = null;
	}

	/**
	 * Escreve uma mensagem do protocolo, do Proxy ou do servidor. O reset faz cada mensagem viajar
	 * inteira, sem referências às anteriores.
	 */
	public static void escrever(ObjectOutputStream saida, Object... mensagem) throws IOException {
		saida.writeObject(mensagem);
		saida.reset();
		saida.flush();
	}

	/**
	 * Uma falha de escrita é tratada como conexão perdida pela thread que lê.
	 */
	private void enviar(Object... mensagem) {
		try {
			escrever(saida, mensagem);
		} catch (IOException e) {
			try {
				socket.close();
			} catch (IOException e1) {
				// Já fechado.
			}
		}
	}

	/**
	 * Lê o que o servidor manda e avisa os ouvintes, um aviso de cada vez, fora do lock.
	 */
	private void ouvir(Socket conexao, ObjectInputStream entrada) {
		try {
			while (true) {
				Object[] mensagem = (Object[]) entrada.readObject();
				switch ((String) mensagem[0]) {
				case "PARTIDA":
					synchronized (this) {
						nomesPartida = (String[]) mensagem[2];
					}
					for (OuvidorProxy ouvinte : ouvintes) {
						ouvinte.iniciarNovaPartida((Integer) mensagem[1]);
					}
					break;
				case "JOGADA":
					Jogada jogada = (Jogada) new ObjectInputStream(
							new ByteArrayInputStream((byte[]) mensagem[1])).readObject();
					for (OuvidorProxy ouvinte : ouvintes) {
						ouvinte.receberJogada(jogada);
					}
					break;
				case "NAO_INICIADA":
					for (OuvidorProxy ouvinte : ouvintes) {
						ouvinte.tratarPartidaNaoIniciada((String) mensagem[1]);
					}
					break;
				case "FIM":
					synchronized (this) {
						nomesPartida = null;
					}
					for (OuvidorProxy ouvinte : ouvintes) {
						ouvinte.finalizarPartidaComErro((String) mensagem[1]);
					}
					break;
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			boolean perdida;
			synchronized (this) {
				// Depois de desconectar() o socket já é outro (ou null): quem saiu não é avisado.
				perdida = socket == conexao;
				if (perdida) {
					socket = null;
					nomesPartida = null;
				}
			}
			if (perdida) {
				for (OuvidorProxy ouvinte : ouvintes) {
					ouvinte.tratarConexaoPerdida();
				}
			}
		}
	}
}
