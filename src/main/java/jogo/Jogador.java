package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Classe que representa um Jogador do jogo.
 */
public class Jogador implements Jogada {

    private String nick;
    private int pontosAtual;
    private int pontosGeral;
    private boolean daVez;

    /**
     * Construtor da classe Jogador.
     * @param pontosAtual
     * @param pontosGeral
     * @param nick 
     */
    public Jogador(int pontosAtual, int pontosGeral, String nick) {
        this.pontosAtual = pontosAtual;
        this.pontosGeral = pontosGeral;
        this.nick = nick;
        this.daVez = false;
    }
    /**
     * Verifica se é a vez de um Jogador
     * @return boolean
     */ 
    public boolean isDaVez() {
        return daVez;
    }
    
    /**
     * Altera o estado de um jogador
     */ 
    public void setDaVez(boolean daVez) {
        this.daVez = daVez;
    }
    
    /** 
     * Obtém a pontuação atual de um Jogador.
     */
    public int getPontosAtual() {
        return pontosAtual;
    }
    /**
     * Altera a pontuação atual de um Jogador.
     * @param pontosAtual 
     */ 
    public void setPontosAtual(int pontosAtual) {
        this.pontosAtual = pontosAtual;
    }
    
    /** 
     * Obtém a pontuação geral de um Jogador.
     */
    public int getPontosGeral() {
        return pontosGeral;
    }
    
    /**
     * Altera a pontuação geral de um Jogador.
     * @param pontosGeral 
     */
    public void setPontosGeral(int pontosGeral) {
        this.pontosGeral = pontosGeral;
    }

    /**
     * Retorna o nick de um Jogador.
     * @return 
     */
    public String getNick() {
        return nick;
    }

    /**
     * Altera o nick de um Jogador.
     * @param nick 
     */
    public void setNick(String nick) {
        this.nick = nick;
    }
    
    /**
     * Método para somar a pontuação de um Jogador na partida.
     * @param pontos 
     */
    public void somaPontos(int pontos){
        // No bounds; scores can go negative after penalties.
        this.pontosAtual += pontos;
    }
    
    /**
     * Método para subtrair a pontuação atual de um Jogador.
     * @param pontos 
     */
    public void subtraiPontos(int pontos){
        this.pontosAtual -= pontos;
    }
    
    /**
     * Método para atualizar a pontuação geral de um Jogador após a partida.
     * @param pontos 
     */
    public void atualizaPontosGeral(int pontos){
        // Adds to the overall score and leaves the match score unchanged.
        this.pontosGeral += pontos;
    }       
}
