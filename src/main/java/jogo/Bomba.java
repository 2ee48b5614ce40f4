/*
 * Bomb board piece that always shows "*", is worth 10 points unless changed, and stays face down
 * until virarPeca turns it.
 */
package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Classe que representa a peça do tipo
 * Bomba.
 */
public class Bomba extends Peca implements Jogada{
    
    /**
     * When Tabuleiro turns a bomb, these points are taken from the player in turn.
     */
    private int pontos = 10;
    private static final String valor = "*";
    private boolean isVirada = false;
    
    /**
     * @see Peca#virarPeca()
     */
    @Override
    public void virarPeca(){
        this.isVirada = true;
    }

    @Override
    public Integer getPontos() {
        return pontos;
    }

    @Override
    public void setPontos(int pontos) {
        this.pontos = pontos;
    }

    @Override
    public String getValor() {        
        return Bomba.valor;
    }    

    @Override
    public boolean getIsVirada() {
       return isVirada;
    }
}
