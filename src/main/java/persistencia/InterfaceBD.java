/*
 * Wraps a single JDBC connection to an H2 TCP server running in MSSQLServer mode. connect() must
 * succeed before executar or inserir, which both get a new Statement from abrirStatement and
 * rethrow SQLException as IllegalStateException. connect and disconnect report failure by
 * returning false instead of throwing.
 */
package persistencia;

import interfaces.ConexaoSQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Conexão com o banco de dados: um servidor H2 (no lugar do SQL Server) em modo MSSQLServer.
 */
public class InterfaceBD implements ConexaoSQL {

    private final String url;
    private final String usuario;
    private final String senha;
    private Connection conexao;

    public InterfaceBD(String servidor, String banco, String usuario, String senha) {
        this.url = "jdbc:h2:tcp://" + servidor + "/" + banco + ";MODE=MSSQLServer";
        this.usuario = usuario;
        this.senha = senha;
    }

    @Override
    public boolean connect() {
        try {
            conexao = DriverManager.getConnection(url, usuario, senha);
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(InterfaceBD.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    @Override
    public boolean disconnect() {
        // False means no connection was ever opened, so there is nothing to close.
        if (conexao == null) {
            return false;
        }
        try {
            conexao.close();
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Cada comando tem o seu Statement, então vários ResultSets podem ficar abertos juntos.
     */
    @Override
    public ResultSet executar(String comando) {
        try {
            Statement statement = abrirStatement();
            // execute returns true only when the command yields a result set; for updates and DDL
            // this method returns null, so callers must check before iterating.
            return statement.execute(comando) ? statement.getResultSet() : null;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    @Override
    public int inserir(String comando) {
        try {
            // Returns the row count reported by executeUpdate.
            return abrirStatement().executeUpdate(comando);
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private Statement abrirStatement() throws SQLException {
        // Gives callers a message that names the URL instead of a NullPointerException when no
        // connection has been opened.
        if (conexao == null) {
            throw new SQLException("Sem conexão com o banco de dados: " + url);
        }
        return conexao.createStatement();
    }
}
