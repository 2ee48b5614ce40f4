package jogo;

import static org.junit.jupiter.api.Assertions.fail;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.awt.Window;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import netgames.ServidorNetGames;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

/**
 * O que os testes precisam em volta do jogo: o banco, o servidor NetGames e alguém que aperte OK.
 */
public final class Ambiente {

    /**
     * No port in the URL means the default H2 TCP port 9092, the one iniciarBanco serves.
     */
    private static final String URL = "jdbc:h2:tcp://localhost/Jogo;MODE=MSSQLServer";

    /** Cria o banco Jogo numa pasta nova, com o arquivo SQL do jogo, e o serve na porta 9092. */
    public static void iniciarBanco() throws Exception {
        // A new folder on every call, so each run starts from the SQL script alone.
        String pasta = Files.createTempDirectory("banco").toString();
        RunScript.execute("jdbc:h2:" + pasta + "/Jogo;MODE=MSSQLServer", "sa", "<senha>",
                "src/main/resources/jogo.sql", StandardCharsets.UTF_8, false);
        // The script writes the files directly. Only this server makes them reachable through URL.
        Server.createTcpServer("-tcpPort", "9092", "-baseDir", pasta).start();
    }

    public static void iniciarServidorRede() {
        Thread servidor = new Thread(() -> {
            try {
                ServidorNetGames.main(new String[0]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // Daemon, so the server thread does not keep the JVM alive after the tests.
        servidor.setDaemon(true);
        servidor.start();
        // Returns once the port accepts a connection, so a Proxy can connect right after.
        esperar(() -> {
            try (Socket socket = new Socket("localhost", Proxy.PORTA)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    /** Fecha cada caixa de diálogo que o jogo abre, como quem joga ao apertar OK. */
    public static void fecharDialogos() {
        // Loops forever on a daemon thread, every 100 ms. Dialogs are disposed on the event
        // thread.
        Thread fechador = new Thread(() -> {
            while (true) {
                SwingUtilities.invokeLater(() -> {
                    for (Window janela : Window.getWindows()) {
                        if (janela instanceof JDialog && janela.isShowing()) {
                            janela.dispose();
                        }
                    }
                });
                dormir();
            }
        });
        fechador.setDaemon(true);
        fechador.start();
    }

    public static void esperar(BooleanSupplier condicao) {
        // 300 tries of 100 ms give the 30 seconds in the message. The condition is checked before
        // each sleep.
        for (int i = 0; i < 300; i++) {
            if (condicao.getAsBoolean()) {
                return;
            }
            dormir();
        }
        fail("A condição não se cumpriu em 30 segundos.");
    }

    /** Executa um comando SQL com parâmetros; devolve o primeiro número da consulta, se houver. */
    public static int sql(String comando, Object... parametros) throws SQLException {
        try (Connection conexao = DriverManager.getConnection(URL, "sa", "<senha>");
                PreparedStatement statement = conexao.prepareStatement(comando)) {
            for (int i = 0; i < parametros.length; i++) {
                statement.setObject(i + 1, parametros[i]);
            }
            // An update returns its row count. A query returns the first column of its first row
            // and throws if there is no row.
            if (!statement.execute()) {
                return statement.getUpdateCount();
            }
            ResultSet resultado = statement.getResultSet();
            resultado.next();
            return resultado.getInt(1);
        }
    }

    /** A casa (0 a 24) da primeira letra da palavra e a direção do chute: 1 para baixo, 2 para a direita. */
    public static int[] inicioEDirecao(Tabuleiro tabuleiro, Palavra palavra) {
        List<Posicao> posicoes = tabuleiro.getGerenciador().getPosicoes();
        int inicio = -1;
        int segunda = -1;
        // Matches by identity over all 25 squares. A letter found nowhere leaves -1.
        for (int i = 0; i < 25; i++) {
            if (posicoes.get(i).getPeca() == palavra.getArrayLetras().get(0)) {
                inicio = i;
            }
            if (posicoes.get(i).getPeca() == palavra.getArrayLetras().get(1)) {
                segunda = i;
            }
        }
        // Down means the second letter is one row of 5 later: start 7 and second 12 give 1.
        // Anything else is taken as right.
        return new int[] {inicio, segunda == inicio + 5 ? 1 : 2};
    }

    private static void dormir() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set. The sleep is just cut short.
            Thread.currentThread().interrupt();
        }
    }
}
