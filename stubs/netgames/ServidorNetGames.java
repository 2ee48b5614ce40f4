// Substituto (stand-in) do servidor NetGames: um servidor simples para os jogadores deste jogo.
package netgames;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Junta os jogadores conectados em partidas e repassa as jogadas entre eles. Uso: java -cp
 * target/palavra-naval.jar netgames.ServidorNetGames
 */
public class ServidorNetGames {

	private final List<Cliente> conectados = new ArrayList<>(); // Na ordem em que conectaram.

	public static void main(String[] args) throws IOException {
		ServidorNetGames servidor = new ServidorNetGames();
		try (ServerSocket escuta = new ServerSocket(Proxy.PORTA)) {
			System.out.println("Servidor NetGames na porta " + Proxy.PORTA);
			while (true) {
				Socket socket = escuta.accept();
				new Thread(() -> servidor.new Cliente().atender(socket)).start();
			}
		}
	}

	/**
	 * Quem pediu fica na posição 1, os outros livres seguem na ordem em que conectaram.
	 */
	private synchronized void iniciarPartida(Cliente quemPediu, int numeroJogadores) {
		List<Cliente> partida = new ArrayList<>();
		partida.add(quemPediu);
		for (Cliente cliente : conectados) {
			if (cliente != quemPediu && cliente.partida == null && partida.size() < numeroJogadores) {
				partida.add(cliente);
			}
		}
		if (partida.size() < numeroJogadores) {
			quemPediu.enviar("NAO_INICIADA", "Aguardando outro jogador para iniciar a partida.");
			return;
		}
		String[] nomes = new String[partida.size()];
		for (int i = 0; i < nomes.length; i++) {
			nomes[i] = partida.get(i).nome;
		}
		for (int i = 0; i < nomes.length; i++) {
			partida.get(i).partida = partida;
			partida.get(i).enviar("PARTIDA", i + 1, nomes);
		}
	}

	private synchronized void repassarJogada(Cliente deQuem, byte[] jogada) {
		if (deQuem.partida != null) {
			for (Cliente cliente : deQuem.partida) {
				if (cliente != deQuem) {
					cliente.enviar("JOGADA", jogada);
				}
			}
		}
	}

	private synchronized void sair(Cliente quemSaiu) {
		conectados.remove(quemSaiu);
		if (quemSaiu.partida != null) {
			for (Cliente cliente : quemSaiu.partida) {
				if (cliente != quemSaiu) {
					cliente.partida = null;
					cliente.enviar("FIM", quemSaiu.nome + " saiu da partida.");
				}
			}
		}
	}

	private class Cliente {

		private String nome;
		private List<Cliente> partida;
		private ObjectOutputStream saida;

		private void atender(Socket socket) {
			try (socket) {
				saida = new ObjectOutputStream(socket.getOutputStream());
				ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
				while (true) {
					Object[] mensagem = (Object[]) entrada.readObject();
					switch ((String) mensagem[0]) {
					case "CONECTAR":
						nome = (String) mensagem[1];
						synchronized (ServidorNetGames.this) {
							conectados.add(this);
						}
						break;
					case "INICIAR":
						iniciarPartida(this, (Integer) mensagem[1]);
						break;
					case "JOGADA":
						repassarJogada(this, (byte[]) mensagem[1]);
						break;
					}
				}
			} catch (IOException | ClassNotFoundException e) {
				sair(this);
			}
		}

		private void enviar(Object... mensagem) {
			try {
				Proxy.escrever(saida, mensagem);
			} catch (IOException e) {
				// A thread deste cliente vê a conexão fechada e o tira do servidor.
			}
		}
	}
}
