package jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import interfaces.Movimento;

import java.util.ArrayList;
import java.util.Random;

/**
 * Classe que representa o tabuleiro do jogo, armazena 
 * todas as informações do jogo.
 */
public class Tabuleiro implements Movimento, Jogada { 
               
    private static final Random gerador = new Random(); 
    private Template template;
    private GerenciadorTabuleiro gerenciador;
    
    private Jogador jogador1;
    private Jogador jogador2;
    private Jogador jogadorAtual;
    private Boolean vencedor;

    private ArrayList<Palavra> palavrasTemplate; 
    private ArrayList<Palavra> palavrasAcertadas;
    private ArrayList<String> palavrasAsString;
   
    /** 
     * Construtor da classe Tabuleiro.
     * @param gerenciador 
     */
    public Tabuleiro(GerenciadorTabuleiro gerenciador) {        
        this.gerenciador = gerenciador;
        this.template = gerenciador.getTemplateCompletado();
        this.jogador1 = new Jogador(0, 0, null);
        this.jogador2 = new Jogador(0, 0, null);
        this.palavrasTemplate = this.template.getPalavrasTemplate();
        this.palavrasAcertadas = new ArrayList<>();
        this.palavrasAsString = new ArrayList<>();
        this.jogadorAtual = null;
        this.vencedor = false;
        // Must run after palavrasTemplate is set from the template, or the string list stays empty
        // and every guess is rejected.
        populaArrayDePalavrasString();
        printaPalavrasDoArray();
    }
    
    /** 
     * Retorna o template do tabuleiro.
     */    
    public Template getTemplate() {
        return template;
    }

    /** 
     * Retorna o jogador 1.
     */
    public Jogador getJogador1() {
        return jogador1;
    }

    /**
     * Retorna o jogador 2.
     * @return
     */
    public Jogador getJogador2() {
        return jogador2;
    }

    /**
     * Retorna o jogador da vez.
     * @return
     */
    public Jogador getJogadorAtual() {
        return jogadorAtual;
    }

    /**
     * Retorna um Boolean indicando se houve um 
     * vencedor.
     * @return vencedor
     */
    public Boolean getVencedor() {
        return vencedor;
    }

    /**
     * Indica se houve um vencedor.
     * @param vencedor 
     */
    public void setVencedor(Boolean vencedor) {
        this.vencedor = vencedor;
    }

    /**
     * Altera o jogador 1.
     * @param jogador1 
     */
    public void setJogador1(Jogador jogador1) {
        this.jogador1 = jogador1;
    }

    /**
     * Altera o jogador 2.
     * @param jogador2 
     */
    public void setJogador2(Jogador jogador2) {
        this.jogador2 = jogador2;
    }
    
    /**
     * Altera o jogador da vez.
     * @param jogadorAtual 
     */
    public void setJogadorAtual(Jogador jogadorAtual){
        this.jogadorAtual = jogadorAtual;
    }

    /** 
     * Retorna as palavras em formato de String.
     * @return palavrasAsString
     */
    public ArrayList<String> getPalavrasAsString() {
        return palavrasAsString;
    }
    
    /**
     * Retorna o gerenciador do tabuleiro.
     * @return gerenciador
     */
    public GerenciadorTabuleiro getGerenciador() {
        return gerenciador;
    }
    
    /**
     * Método que cria um Jogador.
     * @param nome da tela de log.
     * @return jogador que possui o nome especificado.
     */
    public Jogador criarJogador(String nome){       
        Jogador jogador = null;
        // The first name fills jogador1 and starts the game; the second fills jogador2; a third
        // call returns null.
        if(this.jogador1.getNick() == null){
            this.jogador1.setNick(nome);
            jogador = this.jogador1;
            this.jogador1.setDaVez(true); // O jogador 1 começa.
        }else if(this.jogador2.getNick() == null){
            this.jogador2.setNick(nome);
            jogador = this.jogador2;
            this.jogador2.setDaVez(false); 
        }
        return jogador;
    }
    
    /**
     * @see Movimento#fazerJogada(Peca)
     */
    @Override
    public int fazerJogada(Peca solicitada) {        
        int valor = executar(solicitada);
      
        return valor;
    }
    
    /**
     * Executa a jogada, virando a peça solicitada caso
     * ela ainda não esteja virada.
     * @param solicitada
     * @return valor
     */
    private int executar(Peca solicitada) {
          
        int valor;
        
        if (solicitada.getIsVirada()) {
            // 5 marks a piece already turned; no points change and the turn stays.
            valor = 5; // Peça já virada.
        } else {
            solicitada.virarPeca();
            valor = verificaAcerto(solicitada);            
        }
        
        return valor;
    }

    /**
     * Verifica se o jogador acertou, ou não.
     * 1 - Passou a vez 
     * 2 - Não ganhou
     * 10 - Ganhou!     
     * @param solicitada
     * @return acerto
     */
    private int verificaAcerto(Peca solicitada){
        
        // Default 1 also covers a piece that is none of the three types.
        int acerto = 1;
        
        if(solicitada instanceof Falacia){
            // Falacia and Bomba both cost their points and hand the turn over; jogadorAtual must
            // be set or this throws NullPointerException.
            this.jogadorAtual.subtraiPontos(solicitada.getPontos());
            acerto = passaVez(jogadorAtual);
        } 
        if(solicitada instanceof Bomba){
            this.jogadorAtual.subtraiPontos(solicitada.getPontos());
            acerto = passaVez(jogadorAtual);
        }
        if(solicitada instanceof Letra){
            this.jogadorAtual.somaPontos(solicitada.getPontos());
            // Word bonuses are checked before victory so the last letter also credits any word it
            // completes.
            verificaSeAcertouPalavra();
            acerto = verificaSeGanhou();            
        }
                
        return acerto;
    }
    
    /**
     * Passa a vez para o próximo jogador.
     * @param jogadorAtual
     * @return acerto 
     */
    private int passaVez(Jogador jogadorAtual){
        int acerto = 1; // Passou a vez.
        
        // Compares by identity since Jogador does not override equals; a player object not held in
        // jogador1 always hands the turn to jogador1.
        if (jogadorAtual.equals(this.jogador1)) {
            setJogadorAtual(jogador2);
        } else {
            setJogadorAtual(jogador1);
        }
        return acerto;
    }
      
    /**
     * Verifica se o jogador ganhou.
     * @return acerto 
     */
    private int verificaSeGanhou(){
        boolean ganhou = verificaTodasLetrasDoTabuleiro();
        if(ganhou){
            this.setVencedor(true);
            return 10; // Ganhou!
        }        
        return 2; // Não ganhou.
    }
    
    /**
     * Verifica as letras do tabuleiro.
     * @return boolean
     */
    public boolean verificaTodasLetrasDoTabuleiro(){
        ArrayList<Posicao> posicoes = gerenciador.getPosicoes();
        
        for(Posicao posicao : posicoes){
            // Only Letra pieces count; unturned Falacia or Bomba pieces do not block victory.
            if(posicao.getPeca() instanceof Letra){
                if(!posicao.getPeca().getIsVirada()){
                    return false;
                }
            }
        }
        return true;
    }   
    
    /**
     * Verifica se a palavra foi acertada.
     */
    private void verificaSeAcertouPalavra(){
        
        for (Palavra palavraDoTemplate : this.palavrasTemplate) {
            boolean palavraCerta = verificaSePalavraAcertada(palavraDoTemplate); 
            boolean palavraJaAcertada = verificaSePalavraExisteNasAcertadas(palavraDoTemplate);
            // Each word's bonus is added only once.
            if(palavraCerta && !palavraJaAcertada){
                this.palavrasAcertadas.add(palavraDoTemplate);
                this.jogadorAtual.somaPontos(palavraDoTemplate.getPontosAcerto());
            }
        }
    }
    
    /**
     * Valida a palavra acertada. 
     * @param palavraDoTemplate
     * @return boolean
     */
    private boolean verificaSePalavraAcertada(Palavra palavraDoTemplate){
        
         ArrayList<Letra> arrayLetras = palavraDoTemplate.getArrayLetras();
         
         for (Letra letra : arrayLetras) {
             if(!letra.getIsVirada()){
                 return false;
             }
         }
         return true;
    }
    
    /**
     * Verifica se a palavra ja existe no array de palavras Acertadas.
     * @param palavraDoTemplate
     * @return boolean
     */
    private boolean verificaSePalavraExisteNasAcertadas(Palavra palavraDoTemplate){
        
        for(Palavra palavra : this.palavrasAcertadas){
            // Identity comparison; the same template objects are always compared, so this works
            // without equals.
            if(palavra.equals(palavraDoTemplate)){
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Monta uma String com as palavras do template; o resultado não é usado.
     */
    private void printaPalavrasDoArray(){
        String ret = "";
        for (int i = 0; i < this.palavrasAsString.size(); i++) {
            ret += this.palavrasAsString.get(i) + " ";
        }
    }
    
    /**
     * Método que atualiza o Array de palavras.
     */
    private void populaArrayDePalavrasString(){ //Converte as palavras para string...
        for (Palavra palavra : this.palavrasTemplate) {
            this.palavrasAsString.add(palavra.getPalavraAsString(palavra));
        }
    }
    
    
    /**
     * Método para o jogador fazer o chute na palavra, o método verifica se 
     * realmente é possível efetuar o chute na determinada posição no tabuleiro, 
     * bem como a direção do chute.
     * @param posX
     * @param posY
     * @param palavra
     * @param direcao
     * @return acertou
     */
    public int chutarPalavra(int posX, String posY, String palavra, int direcao){
        
        int acertou = 4; // 4 = Chutar Palavra...
        
        /*
        posY = A, B, C, D, E... a representação no jogo será 1, 2, 3 ...
        posX = 1, 2, 3, 4 ... a representação será 1, 2, 3, ...;
        Ou seja, precisamos que as matrizes comecem com (1,1) e não (0,0) 
        */
        int y = converteParaInt(posY);
        int x = posX;
                
        boolean palavraValida = validarPalavra(palavra);
        
        // An empty guess has no first letter, so it matches no piece and is rejected with 4.
        String letraInicial = palavra.substring(0, Math.min(1, palavra.length()));
        // Runs even when the word is not in the template, so a bad coordinate throws before the
        // result is discarded.
        boolean letraNaPosicao = validaLetraNaPosicao(x, y, letraInicial);
        
        if(palavraValida && letraNaPosicao){
            /*
            1 = Chute para baixo... 
            2 = Chute para direita...            
            */
            boolean acertouChute = validaPalavraNaPosicao(x, y, palavra, direcao);            
            // Guess must match the template list and every board cell in the chosen direction
            // before any piece is turned.
            if(acertouChute){
                executarChute(x, y, palavra, direcao);
                // 6 means a correct guess; 4 is returned for any rejected guess, including an
                // unknown direction.
                acertou = 6;
            }
            
        }
        return acertou;
    }
    
    /**
     * Método para validar a palavra.
     * @param palavra
     * @return palavraString
     */
    private boolean validarPalavra(String palavra){
        
        for (String palavraString : this.palavrasAsString) {
            if(palavraString.equals(palavra)){
                return true;
            }
        }                
        return false;
    }
    
    /**
     * Método para validar a letra na posição.
     * @param x
     * @param y
     * @param letraInicial
     * @return validaLetraPosicao
     */
    private boolean validaLetraNaPosicao(int x, int y, String letraInicial){
        
        Peca pecaValidar = getPecaPosicao(x, y);
        
        if(pecaValidar.getValor().equals(letraInicial)){
            return true;
        }        
        return false;
    }
    
    /**
     * Método para validar a palavra que está na posição.
     * @param x
     * @param y
     * @param palavra
     * @param direcao
     * @return boolean
     */
    private boolean validaPalavraNaPosicao(int x, int y, String palavra, int direcao){
        
        //Direçao == 1 CHUTAR PALAVRA EM UMA COLUNA (PARA BAIXO)...        
        //Direçao == 2 CHUTAR PALAVRA EM UMA LINHA (PARA DIREITA)...        
        boolean resultado = false;
        
        switch (direcao) {
            case 1:
                resultado = chutarPalavraBaixo(x, y, palavra);
                break;
            case 2:
                resultado = chutarPalavraDireita(x, y, palavra);
                break;
            default:
                break;
        }
        return resultado;
    }
    
    
    /**
     * Método para chutar a palavra para baixo.
     * @param x
     * @param y
     * @param palavra
     * @return boolean
     */    
    private boolean chutarPalavraBaixo(int x, int y, String palavra){ // x = linha, y = coluna ;)            
        for(int i = 0; i < palavra.length(); i++){
            // Takes character i of the guess; the cell must hold exactly that one-character value.
            String letraInicial = palavra.charAt(i)+"";
            Peca pecaChute = getPecaPosicao(x, y);
            if(!pecaChute.getValor().equals(letraInicial)){
                return false;
            }
            x++;
        }
        return true;
    }
    
        
    /**
     * Método para chutar a palavra para a direita.
     * @param x
     * @param y
     * @param palavra
     * @return boolean
     */    
    private boolean chutarPalavraDireita(int x, int y, String palavra){ // x = linha, y = coluna ;)
        
        for(int i = 0; i < palavra.length(); i++){
            String letraInicial = palavra.charAt(i)+"";
            Peca pecaChute = getPecaPosicao(x, y);
            if(!pecaChute.getValor().equals(letraInicial)){
                return false;
            }
            y++;
        }
        return true;
    }
    
    
    /**
     * Executa o chute da palavra. As direções podem ser para baixo ou direita.    
     * @param x
     * @param y
     * @param palavra
     * @param direcao
     */    
    private void executarChute(int x, int y, String palavra, int direcao){
        
        switch (direcao) {
            case 1:
                executarChuteBaixo(x, y, palavra);
                break;
            case 2:
                executarChuteDireita(x, y, palavra);
                break;
            default:
                break;
        }
    }
    
    
    /**
     * Executa o chute da palavra para baixo.
     * @param x
     * @param y
     * @param palavra
     */     
    private void executarChuteBaixo(int x, int y, String palavra){ 
        
        for(int i=0; i < palavra.length(); i++){
            Peca peca = getPecaPosicao(x, y);
            // Goes through the normal move, so letters already turned score nothing and each new
            // letter adds points and rechecks words and victory.
            this.fazerJogada(peca);
            x++;
        }
    }
    
        
    /**
     * Executa o chute da palavra para a direita.
     * @param x
     * @param y
     * @param palavra
     */     
    private void executarChuteDireita(int x, int y, String palavra){ 
        
        for(int i=0; i < palavra.length(); i++){
            Peca peca = getPecaPosicao(x, y);
            this.fazerJogada(peca);
            y++;
        }
    }
    
        
    /**
     * Retorna a peça da posição "x" "y" do tabuleiro.
     * @param x
     * @param y
     * @return pecaBuscada
     */    
    private Peca getPecaPosicao(int x, int y){ //getPecaPosicao(1, 3);
        
        ArrayList<Posicao> posicoes = this.gerenciador.getPosicoes();
        
        /*
        x = linha 1, 2, 3, 4, 5 ...
        y = coluna 1, 2, 3, 4, 5 ...
        getPecaPosicao(1, 3); ==> Devo buscar na primeira linha - posicao 3     
        */
        int buscaEm = ((x-1) * 5) + (y-1);
        
        Peca pecaBuscada = posicoes.get(buscaEm).getPeca();
        return pecaBuscada;
    }
    
        
    /**
     * Converte a letra da coluna (A a E) para o índice
     * inteiro do tabuleiro (1 a 5); outros valores dão 0.
     * @param x
     * @return n
     */    
    private int converteParaInt(String x){
        
        int n = 0;        
              
        // Only uppercase A to E map to 1 to 5; any other text, lowercase included, yields 0 and so
        // an invalid index later.
        switch (x) {
            case "A":
                n = 1;
                break;
            case "B":
                n = 2;
                break;
            case "C":
                n = 3;
                break;
            case "D":
                n = 4;
                break;
            case "E":
                n = 5;
                break;
            default:
                break;
        }
        return n;        
    }
    
}
