package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Classe abstrata que representa a peça do jogo,
 * métodos são implementados na subclasse.
 */
public abstract class Peca implements Jogada {
    
    public abstract void setPontos(int pontos);
    /**
     * Integer, so subclasses' int points are boxed when read.
     */
    public abstract Integer getPontos();
    public abstract String getValor();    
    public abstract void virarPeca();
    public abstract boolean getIsVirada();
}
