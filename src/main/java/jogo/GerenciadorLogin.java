package jogo;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;

import persistencia.InterfaceBD;

/**
 * Classe que representa o
 * gerenciador de Logins.
 */

public class GerenciadorLogin {
    
    private String login;
    private int pontuacaoGeral;
    protected InterfaceBD interfaceBD;

    /**
     * Altera a pontuação geral do login.
     */
    public void setPontuacaoGeral(int pontuacaoGeral) {
        this.pontuacaoGeral = pontuacaoGeral;
    }

    /**
     * Retorna a pontuação geral do login.
     */
    public int getPontuacaoGeral() {
        return pontuacaoGeral;
    }

    /**
     * Metodo que consulta o nick do Jogador.
     * @param nick 
     */
    public void consultaNick(String nick) throws SQLException, UnknownHostException, SocketException {
        InterfaceBD sql = new InterfaceBD("localhost", "Jogo", "sa", "<senha>");
        sql.connect();
        try {
            // Single quotes in the nick are doubled so it cannot end the SQL string literal.
            String queryNick = "SELECT * FROM JOGADOR WHERE nick = '"+escaparTexto(nick)+"'";
            ResultSet rs = sql.executar(queryNick);
            // If several rows match, the last one wins; with none, login and score keep their old
            // values.
            while(rs.next()){
                setLogin(rs.getString("nick"));
                setPontuacaoGeral(rs.getInt("pontos_geral"));
            }
        } finally {
            // Closing the connection also closes the query and its ResultSet.
            sql.disconnect();
        }
    }

    /**
     * Retorna o login.
     */
    public String getLogin() {
        return login;
    }

    /**
     * Altera o login.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Metodo para inserir o nick um Jogador no banco de dados.
     * @param text 
     */
    public void inserirNick(String text) {
        InterfaceBD sql = new InterfaceBD("localhost", "Jogo", "sa", "<senha>");
        sql.connect();
        try {
            // New players start with zero in both numeric columns; the column order is the table's
            // own.
            String queryNick = "insert into Jogador values ('"+escaparTexto(text)+"',0,0);";
            sql.executar(queryNick);
        } finally {
            sql.disconnect();
        }
    }

    /**
     * Duplica as aspas simples para que o texto não altere o comando SQL.
     */
    private static String escaparTexto(String texto) {
        // Null stays null and is concatenated as the text null.
        return texto == null ? null : texto.replace("'", "''");
    }
}
