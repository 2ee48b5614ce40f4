package interfaces;

import java.sql.ResultSet;

/**
 * Interface que define a conexão com o banco de dados.
 */
public interface ConexaoSQL {
    public boolean connect();

    public boolean disconnect();

    /**
     * Returns a ResultSet for the given SQL text.
     */
    public ResultSet executar(String comando);
    
    /**
     * Returns an int result for the given SQL text.
     */
    public int inserir(String comando);
    
}
