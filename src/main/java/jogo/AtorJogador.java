package jogo;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import rede.AtorNetGames;

import visao.TelaDoJogo;

/**
 * Classe que representa um ator do jogo, ligando o tabuleiro,
 * a tela e a comunicação em rede.
 */
public class AtorJogador {
    
    protected AtorNetGames atorNetGames; 
    protected String nome;
    protected GerenciadorTabuleiro gerenciadorTabuleiro;
    protected Tabuleiro tabuleiroAtorJogador;
    protected Tabuleiro tabuleiroAtorJogadorAux;
    protected TelaDoJogo tela;

    /**
     * Construtor da classe AtorJogador
     * @param nome
     * @throws SQLException
     * @throws UnknownHostException
     * @throws SocketException 
     */
    public AtorJogador(String nome) throws SQLException, UnknownHostException, SocketException{
        this.nome = nome;
        // Both fields start as the same shared board instance from the manager.
        this.tabuleiroAtorJogador = GerenciadorTabuleiro.getInstance().tabuleiro;
        this.tabuleiroAtorJogadorAux = GerenciadorTabuleiro.getInstance().tabuleiro;
        this.atorNetGames = new AtorNetGames(this);
    }    
    
    /**
     * Faz as configurações necessaria para criar o 
     * tabuleiro na rede, define quem vai iniciar o jogo.
     * @param minhaVez boolean que identifica se é a vez do jogador
     * @throws SQLException
     * @throws UnknownHostException
     * @throws SocketException
     * @throws Exception 
     */
    public void iniciarPartidaRede(boolean minhaVez) throws SQLException, UnknownHostException, SocketException, Exception{
        // Asked before the swap so the opponent's name can be put on the right Jogador.
        String nomeOutroJogador = atorNetGames.obterNomeAdversario();
        
        if(minhaVez){
            //Mandar para a rede jogador 2, esperando algo vindo do jogador 1.
            Jogador jogadorAux = this.tabuleiroAtorJogador.getJogador1();
            // Jogadores are swapped so the board sent out arrives with the receiver as jogador1.
            Jogador jogador1 = this.tabuleiroAtorJogador.getJogador2();
            //Setando o primeiro jogador como segundo e vice-versa somente para receber na rede...
            jogador1.setNick(nomeOutroJogador);
            this.tabuleiroAtorJogador.setJogador1(jogador1);
            Jogador jogador2 = jogadorAux;
            this.tabuleiroAtorJogador.setJogador2(jogador2);
            // Sent before the local screen is built so the other side gets the board first.
            atorNetGames.enviarJogada(tabuleiroAtorJogador, false);
            atorNetGames.setEhMinhaVez(true);
            tela = new TelaDoJogo(tabuleiroAtorJogador, this);     
            JOptionPane.showMessageDialog(tela, "Comece fazendo sua jogada!");
            tela.setMeJogadorAtual(nomeOutroJogador); //recebe o nick do jogador adversario...            
        } else {
            //Ficar esperando a jogada do jogador 1.
            Jogador jogador1 = this.tabuleiroAtorJogador.getJogador1();
            this.tabuleiroAtorJogador.setJogador1(jogador1);
            Jogador jogador2 = this.tabuleiroAtorJogador.getJogador2();
            jogador2.setNick(nomeOutroJogador);
            this.tabuleiroAtorJogador.setJogador2(jogador2);            
            atorNetGames.setEhMinhaVez(false);
            tela = new TelaDoJogo(tabuleiroAtorJogador, this);         
            JOptionPane.showMessageDialog(tela, "Espero o Oponente fazer a jogada dele!");
        }
        // Runs on both branches: the player who moves on this screen is always the local one.
        tela.setJogadorAtual(nome);
    }
    
    /**
     * Metodo para receber mensagens na rede
     * @param tabuleiro 
     */
    public void receberMensagemRede(Tabuleiro tabuleiro){
        // Replaces the local board with the one received, then rebuilds the screen from it.
        this.tabuleiroAtorJogador = tabuleiro;
        criaNovaTela(tabuleiro);
    }
    
    /**
     * Metodo para fazer jogada, verifica se o jogador passou a vez ou não
     * @param tabuleiro
     * @param passouAvez 
     */
    public void fazerJogada(Tabuleiro tabuleiro, boolean passouAvez){
        if(passouAvez){
            // Passing the turn also clears the local turn flag; a normal move keeps it.
            atorNetGames.enviarJogada(tabuleiro, true);
            atorNetGames.setEhMinhaVez(false);
        } else {
            atorNetGames.enviarJogada(tabuleiro, false);
        }
    }

    /**
     * Retorna o gerenciador de rede do tipo ator.
     * @return AtorNetGames
     */
    public AtorNetGames getAtorNetGames() {
        return atorNetGames;
    }    
    
    /**
     * Metodo para criar constantemente uma nova tela.
     * @param tabuleiro 
     */
    private void criaNovaTela(Tabuleiro tabuleiro){
        try {
            // Assumes a screen already exists; a message before iniciarPartidaRede throws
            // NullPointerException, which is only logged.
            tela.dispose();
            tela = new TelaDoJogo(tabuleiro, this);
            tela.setJogadorAtual(nome);
        } catch (Exception ex) {
            Logger.getLogger(AtorJogador.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
    
    /**
     * Retorna a tela atual do jogo
     * @return TelaDoJogo tela atual do jogo
     */
    public TelaDoJogo getTela(){
        return tela;
    }
}
