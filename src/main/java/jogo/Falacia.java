/*
 * Fallacy board piece that holds one character and a random score. virarPeca turns it face up, and
 * Tabuleiro then takes the score from the player in turn and passes the turn.
 */
package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.Random;

/**
 * Classe que representa a peça do tipo Falacia 
 */
public class Falacia extends Peca implements Jogada{
    
    private static final Random gerador = new Random();
    /**
     * nextInt(5) gives 0 to 4, and adding 1 shifts that to 1 to 5; each piece draws its score
     * once, when it is created.
     */
    private int pontos = gerador.nextInt(5) + 1; //De 1 a 5.
    private char letra;
    private boolean isVirada;

    /**
     * Construtor da classe Falacia
     * @param letra 
     */
    
    public Falacia(char letra){
        this.letra = letra;
        this.isVirada = false;
    }
    @Override
    public void virarPeca() {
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
        return this.letra + "";
    }

    @Override
    public boolean getIsVirada() {
        return this.isVirada;
    }
}
