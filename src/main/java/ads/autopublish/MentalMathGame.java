/*
 * Builds mental-arithmetic exercises on three rows of digit cells: operand A, operand B and the
 * result. Each digit is stored as a number, with index 0 as the units column, and some cells are
 * marked hidden for the player to fill in. Each generate method picks the operands, writes their
 * digits, spells the result into the result row, then calls hideDigits and autoSelectFocus in that
 * order, so hidden cells exist before focus is placed on one. Every cell has a parallel state (-1
 * never chosen by random hiding, 0 shown, 1 hidden, 2 hidden with focus) and a changed flag that
 * each write raises. setDigitCount allocates all nine arrays, so it must run before any generator,
 * focus or query call, including after reset, which sets them to null.
 */
package ads.autopublish;

import android.util.Log;

import logging.ErrorLogger;

// Genera operaciones aleatorias (suma, resta, multiplicación o tablas de multiplicar)
// y oculta algunos de sus dígitos para que el usuario los complete.
// Los dígitos se organizan en tres filas: A(1), B(2) y Resultado(3).
public final class MentalMathGame {

    /**
     * States use -1 for a cell random hiding must skip, 0 for shown, 1 for hidden and 2 for hidden
     * with focus. setDigitCount sizes these arrays, and the result row is one cell longer to hold
     * a carry.
     */
    public int[] stateA = null,stateB = null,stateResult = null; // Estado de los dígitos
    /**
     * setDigitCount only accepts values 1 to 5; any other value leaves this one as it was.
     */
    public int digitCount=1; //Número de dígitos de las operaciones
    /**
     * generateRandom maps 0 to mixed addition and subtraction, 1 to addition, 2 to subtraction, 3
     * to multiplication and 4 to tables.
     */
    public int gameType = 0; //Tipo de ejercicios (mezcla, suma, resta, multiplicación o tablas)
    /**
     * Each char holds the digit value 0 to 9, not the characters '0' to '9', and index 0 is the
     * units column. In tables mode the character 'A' stands for ten.
     */
    public char[] digitsA = null,digitsB = null,digitsResult = null; //Dígitos: A(1), B(2), Result(3)
    /**
     * Every write to a cell raises its flag; only setCellChanged lowers it.
     */
    public boolean[] changedA = null,changedB = null,changedResult = null; //Indica si un dígito ha cambiado desde la última vez

    //Configuración
    public boolean randomHiding = false; //Indica si los dígitos a ocultar se eligen al azar entre A, B y resultado.
    /**
     * Cleared by reset; nothing else in this class reads it.
     */
    public boolean singleLine = false;
    /**
     * Starts true, so the first mixed exercise is a subtraction; generateRandom flips it before
     * each mixed exercise.
     */
    public boolean alternate = true; //Valor binario que indica si en el juego "mezcla" debe salir una suma o una resta.
    /**
     * Raised by setGameType and before every mixed exercise; lowered only by clearSignChanged and
     * read through isSignChanged.
     */
    public boolean signChanged = true;
    /**
     * Raised by setDigitCount and setGameType; lowered only by clearEqualsChanged.
     */
    public boolean equalsChanged = true;

    /**
     * resultLength counts the decimal characters of result, e.g. 4 for 1644. It can be less than
     * the result row length, in which case the top cells hold padding zeros.
     */
    public int operandA = 0,operandB = 0,result = 0,resultLength = 0; //Componentes de la operación.
    /**
     * focusSet is a row number from 1 to 3 and focusIndex a column; both are -1 when no cell has
     * focus. setFocus uses them to return the previously focused cell to state 1.
     */
    public int focusSet = -1,focusIndex = -1; //Indica dónde se tiene el foco en el campo de juego.

    /**
     * These hold the units digits of A and B from the last addition, subtraction or
     * multiplication. The next such exercise redraws its units digits until both differ from these
     * two values, so a units digit never carries over from one exercise to the next. Starting at
     * 0, they also keep 0 out of the first exercise's units column.
     */
    public int excludedDigitA = 0;
    public int excludedDigitB = 0;

    /**
     * Chooses how tables mode picks B. When false, B walks through 1 to 9, then ten, then 0, in
     * order, using cycleCounter. When true, B is drawn at random while avoiding the values in
     * recentDigits.
     */
    public boolean randomDigits = false;
    /**
     * Fixes the A factor of tables mode at 0 to 10; -1 draws both factors at random on each call.
     */
    public int multiplierDigit = 1;
    /**
     * In sequential tables mode this holds the last B value, with -1 standing for ten. In random
     * mode it is the next write position, 0 to 7, in recentDigits.
     */
    public int cycleCounter = 0;
    //Últimos valores elegidos en las tablas aleatorias, para no repetirlos
    public final int [] recentDigits = { 0, 0, 0, 0, 0, 0, 0, 0 };

    //Coordenadas asignadas con setOffset.
    public int offsetX, offsetY;

    /**
     * setDigitCount runs first so the arrays exist before anything else touches them. An exception
     * is logged and leaves the object with whatever settings were applied before it.
     */
    public MentalMathGame(int digitCount, int gameType) {
        try{
            setDigitCount(digitCount);
            setGameType(gameType);
            setRandomHiding(false);
        }catch(Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:ConfigGenCalGameMates", Log.getStackTraceString(e));
        }
    }

    /**
     * Stores the two coordinates as given, without checks.
     */
    public final void setOffset(final int _x,final int _y){
        offsetX=_x;
        offsetY=_y;
    }

    /**
     * Shows one cell again by setting its state to 0. Bounds are checked against the row's changed
     * array, which setDigitCount gives the same length as its state array. Rows outside 1 to 3 and
     * out-of-range positions do nothing, and the changed flag is not raised, so a caller that
     * redraws from flags must raise it through setCellChanged.
     */
    public final void resetCell(final int row, final int position) {
        if (row >= 1 && row <= 3) {
            try {
                if (row == 1) {
                    if (position >= 0 && position < changedA.length) {
                        stateA[position] = 0;
                    }
                } else if (row == 2) {
                    if (position >= 0 && position < changedB.length) {
                        stateB[position] = 0;
                    }
                } else if (row == 3) {
                    if (position >= 0 && position < changedResult.length) {
                        stateResult[position] = 0;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError("Error_GenCalGameMates:AsigEstDigFila", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Moves focus only to a cell in state 1, so calling it on the cell that already has focus
     * (state 2) changes nothing. Example: with focus at row 3 column 0 and stateA[2] equal to 1,
     * setFocus(1,2) sets stateA[2] to 2 and stateResult[0] back to 1, and the focus becomes row 1,
     * column 2.
     */
    public final void setFocus(final int row,final int position){


        try {

            boolean foundFocus = false;

            //Solo recibe el foco un dígito oculto (estado 1)
            if (row == 1 && stateA[position] == 1) {
                stateA[position] = 2;
                changedA[position] = true;
                foundFocus = true;
            } else if (row == 2 && stateB[position] == 1) {
                stateB[position] = 2;
                changedB[position] = true;
                foundFocus = true;
            } else if (row == 3 && stateResult[position] == 1) {
                stateResult[position] = 2;
                changedResult[position] = true;
                foundFocus = true;
            }

            // Returning here keeps the old focus intact when the target cannot take it.
            if (!foundFocus) {
                return;
            }

            // The old cell is demoted only if it still has state 2, so a cell shown again in the
            // meantime stays shown and at most one cell holds state 2 afterwards.
            if (focusSet!=-1 && focusIndex!=-1) {
                if (focusSet == 1 && stateA[focusIndex] == 2) { //El dígito que tenía el foco vuelve al estado 1
                    stateA[focusIndex] = 1;
                    changedA[focusIndex] = true;
                } else if (focusSet == 2 && stateB[focusIndex] == 2) {
                    stateB[focusIndex] = 1;
                    changedB[focusIndex] = true;
                } else if (focusSet == 3 && stateResult[focusIndex] == 2) {
                    stateResult[focusIndex] = 1;
                    changedResult[focusIndex] = true;
                }
            }

            // Recorded last so the demotion above used the previous position.
            focusSet=row;
            focusIndex=position;

        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:AsigFocoFilaEst", Log.getStackTraceString(e));
        }
    }

    /**
     * Rows outside 1 to 3 and positions outside the row are ignored without logging.
     */
    public final void setCellChanged(final int row,final int position,final boolean value){

        if(row < 1 || row > 3)
            return;

        try {

            if(row == 1) {

                if(position < 0 || position >= changedA.length)
                    return;

                changedA[position]=value;

            }else if(row ==2) {

                if (position < 0 || position >= changedB.length)
                    return;

                changedB[position] = value;
            }else if(row ==3) {

                if(position < 0 || position >= changedResult.length)
                   return;

                changedResult[position] = value;
            }

        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:AsigInfoCambDigFila", Log.getStackTraceString(e));
        }
    }

    /**
     * Lowers the flag that setGameType and mixed-mode generation raise.
     */
    public final void clearSignChanged(){
        signChanged=false;
    }

    /**
     * Lowers the flag that setDigitCount and setGameType raise.
     */
    public final void clearEqualsChanged(){
        equalsChanged=false;
    }

    //Busca el primer dígito oculto (valor >= 1) en cualquier fila para darle el foco (valor 2)
    //y así poder auto seleccionarlo al iniciar un juego nuevo.
    public final void autoSelectFocus(){
        // Scans columns from units upward and, within a column, rows A, B and result in that
        // order; the first cell in state 1 or 2 gets state 2 and becomes the focus. Example: with
        // digitCount 2, stateA {0,1}, stateB {0,0} and stateResult {1,0,1}, column 0 finds the
        // result cell first, so the focus becomes row 3, column 0.
        try{
            boolean foundFocus=false;
            for(int i=0;i<digitCount;i++){
                if(stateA[i]>=1){
                    stateA[i]=2;
                    changedA[i]=true;
                    focusSet=1;
                    focusIndex=i;
                    foundFocus=true;
                }else if(stateB[i]>=1){
                    stateB[i]=2;
                    changedB[i]=true;
                    focusSet=2;
                    focusIndex=i;
                    foundFocus=true;
                }else if(stateResult[i]>=1){
                    stateResult[i]=2;
                    changedResult[i]=true;
                    focusSet=3;
                    focusIndex=i;
                    foundFocus=true;
                }
                // Stopping at the first find leaves every later hidden cell in state 1.
                if(foundFocus) break;
            }
            // The carry cell at index digitCount lies outside the loop. It is tried last, and only
            // when the result actually reaches that column, i.e. when resultLength exceeds
            // digitCount.
            if(!foundFocus && digitCount<resultLength){
                if(stateResult[digitCount]>=1){
                    stateResult[digitCount]=2;
                    changedResult[digitCount]=true;
                    focusSet=3;
                    focusIndex=digitCount;
                }
            }
        }catch(Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:AutoAsigFocoIncog", Log.getStackTraceString(e));
        }
    }

    //Establece la cantidad de dígitos de la operación.
    public final void setDigitCount(final int value) {
        try {
            // Raised even when the value is rejected.
            equalsChanged=true;
            // A rejected value keeps the old count, but the arrays below are reallocated anyway,
            // so every digit, state and flag is cleared either way.
            if(value>=1 && value<=5)
                digitCount = value;
            // New arrays are zero-filled: digits 0, states 0 (shown), flags false.
            digitsA = new char[digitCount];
            stateA = new int[digitCount];
            changedA = new boolean[digitCount];
            digitsB = new char[digitCount];
            stateB = new int[digitCount];
            changedB = new boolean[digitCount];
            // The extra cell holds a carry, e.g. 99+99=198 needs three cells for two-digit
            // operands.
            digitsResult = new char[digitCount + 1];
            stateResult = new int[digitCount + 1];
            changedResult = new boolean[digitCount + 1];
        } catch (Exception e) {
            ErrorLogger.logError("Error_GenCalGameMates:CambNumDig", Log.getStackTraceString(e));
        }

    }

    public final void setGameType(final int value){
        // Values outside 0 to 4 are ignored and raise no flag.
        if(value>=0 && value<=4) {
            try {
                gameType=value;
                signChanged=true;
                equalsChanged=true;
            }catch (Exception e){
                ErrorLogger.logError("Error_GenCalGameMates:CambTipoCal", Log.getStackTraceString(e));
            }
        }
    }

    public final void setRandomHiding(final boolean value){
        try {
            // Read by hideDigits on the next generated exercise; the current cells are not
            // rehidden.
            randomHiding=value;
        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:CambTipoIncogAle", Log.getStackTraceString(e));
        }
    }

    //Resetea los estados (mostrar) de los dígitos que estaban ocultos (en valor 1 o 2)
    public final void unhideDigits(){
            // Walks from the top result cell downward. In each operand column only the first cell
            // found in state 1 or 2, checking A, then B, then the result, is shown again. This
            // matches hideDigits, which hides one cell per column with random hiding and only
            // result cells without it. Cells above digitCount exist only in the result row.
            // focusSet and focusIndex keep their values.
            try {
                for (int i = digitsResult.length - 1; i >= 0; i--) {
                    if (i < digitCount) {
                        if (stateA[i] == 1 || stateA[i] == 2) {
                            stateA[i] = 0;
                            changedA[i] = true;
                        } else if (stateB[i] == 1 || stateB[i] == 2) {
                            stateB[i] = 0;
                            changedB[i] = true;
                        } else if (stateResult[i] == 1 || stateResult[i] == 2) {
                            stateResult[i] = 0;
                            changedResult[i] = true;
                        }
                    } else {
                        if (stateResult[i] == 1 || stateResult[i] == 2) {
                            stateResult[i] = 0;
                            changedResult[i] = true;
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError("Error_GenCalGameMates:DesOcultarDigitos", Log.getStackTraceString(e));
            }
    }

    //Genera un nuevo ejercicio segun el tipo de ejercicios elegido
    public final void generateRandom(){
        try {
            // Dispatches on gameType; values other than 0 to 4 generate nothing.
            if(gameType==1)
                generateRandomAddition();
            else if(gameType==2)
                generateRandomSubtraction();
            else if(gameType==3)
                generateRandomMultiplication();
            else if(gameType==0) {
                // Mixed mode flips alternate before generating, so from its initial true the
                // sequence runs subtraction, addition, subtraction, and so on.
                if (!alternate) {
                    alternate=true;
                    // Raised because the operator changes with every mixed exercise.
                    signChanged=true;
                    generateRandomAddition();
                } else {
                    alternate=false;
                    signChanged=true;
                    generateRandomSubtraction();
                }
            }else if(gameType==4)
                generateMultiplicationTable();
        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:GCalMateAle", Log.getStackTraceString(e));
        }
    }

    /**
     * Multiplies an operand of digitCount digits by a single digit B from 1 to 9. Example: with
     * digitCount 3, digitsA {4,7,2} and B 6, operandA is 4+70+200=274 and the result is 1644, so
     * resultLength is 4 and the four result cells read {4,4,6,1} from units up. The largest
     * product, 99999*9=899991, still fits the digitCount+1 cells.
     */
    public final void generateRandomMultiplication(){

        try {

            if(digitCount>=1){

                // The units digit of A must differ from both units digits of the previous
                // exercise, so the loop redraws until it does.
                do {
                    digitsA[0] = (char) (Math.random() * 10);
                }while (digitsA[0] == excludedDigitA || digitsA[0] == excludedDigitB);

                do {
                    // B is never 0, so the product can only be 0 when A is 0.
                    digitsB[0] = (char) (Math.random() * 10);
                }while (digitsB[0] == 0 || digitsB[0] == excludedDigitA || digitsB[0] == excludedDigitB);

                operandA = digitsA[0];
                operandB = digitsB[0];

                // Remembered for the next exercise's units draw.
                excludedDigitA = digitsA[0];
                excludedDigitB = digitsB[0];

                stateA[0] = 0;
                changedA[0] = true;

                stateB[0] = 0;
                changedB[0] = true;
            }

            if(digitCount>=2){
                // Higher digits of A are drawn without restriction, so A may have leading zeros,
                // e.g. 042.
                digitsA[1]=(char)(Math.random()*10);
                digitsB[1]=0;
                operandA+=(digitsA[1]*10);

                stateA[1]=0;
                changedA[1]=true;

                // B has only one digit; its higher columns hold 0 with state -1 so random hiding
                // never picks them.
                stateB[1]=-1;
                changedB[1]=true;
            }

            if(digitCount>=3){
                digitsA[2]=(char)(Math.random()*10);
                digitsB[2]=0;
                operandA+=(digitsA[2]*100);

                stateA[2]=0;
                changedA[2]=true;

                stateB[2]=-1;
                changedB[2]=true;
            }

            if(digitCount>=4){
                digitsA[3]=(char)(Math.random()*10);
                digitsB[3]=0;
                operandA+=(digitsA[3]*1000);

                stateA[3]=0;
                changedA[3]=true;

                stateB[3]=-1;
                changedB[3]=true;
            }

            if(digitCount==5){
                digitsA[4]=(char)(Math.random()*10);
                digitsB[4]=0;
                operandA+=(digitsA[4]*10000);

                stateA[4]=0;
                changedA[4]=true;

                stateB[4]=-1;
                changedB[4]=true;
            }


            // The result is computed from the operands, not from the digit cells, so every digit
            // must already have been added into operandA.
            result=operandA*operandB;

            final String resultStr=String.valueOf(result);

            resultLength=resultStr.length();

            // Fills the result row from the top cell down: cells above resultLength get 0, then
            // the characters of resultStr, most significant first, land at index resultLength-1
            // down to 0. Example with digitCount 2 and result 57: index 2 gets 0, index 1 gets 5,
            // index 0 gets 7.
            for(int i=digitsResult.length, index=0;i>0;i--){
                if(i<=resultLength){
                    // Each character is turned back into its value 0 to 9, matching how operand
                    // digits are stored.
                    digitsResult[i-1]=(char)Integer.parseInt(String.valueOf(resultStr.charAt(index++)));
                    stateResult[i-1]=0;
                    changedResult[i-1]=true;
                }else{
                    digitsResult[i-1]=0;
                    stateResult[i-1]=0;
                    changedResult[i-1]=true;
                }
            }

            // Order matters: hideDigits clears the focus and marks hidden cells, and only then can
            // autoSelectFocus find one.
            hideDigits();
            autoSelectFocus();

        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:GenerarMultiplicacionAleatoria", Log.getStackTraceString(e));
        }
    }

    //Genera una resta aleatoria
    public final void generateRandomSubtraction(){
        // Builds A minus B with a result of zero or more. Only the top column is redrawn until A
        // is at least B, and the check compares whole values, because the lower digits are already
        // in operandA and operandB. Example with digitCount 2, units A=3 and B=8: tens A=4 and B=4
        // give 43<48 and are redrawn; tens A=5 and B=4 give 53-48=5.
        try{
            if(digitCount>=1){

                // With one digit the units column is also the top column, so the pair is redrawn
                // until A is at least B, besides avoiding the previous units digits.
                if(digitCount==1){
                    while(true) {
                        digitsA[0]=(char)(Math.random()*10);
                        if(digitsA[0] != excludedDigitA && digitsA[0] != excludedDigitB) {
                            do {
                                digitsB[0] = (char) (Math.random() * 10);
                            } while (digitsB[0] == excludedDigitA || digitsB[0] == excludedDigitB);
                            if(digitsA[0]>=digitsB[0]) break;
                        }
                    }
                }else{
                    // With more digits the units pair may have A smaller than B; the top column
                    // alone decides the sign.
                    do{
                        digitsA[0]=(char)(Math.random()*10);
                    }while(digitsA[0] == excludedDigitA || digitsA[0] == excludedDigitB);
                    do{
                        digitsB[0]=(char)(Math.random()*10);
                    }while(digitsB[0] == excludedDigitA || digitsB[0] == excludedDigitB);
                }

                operandA=digitsA[0];
                operandB=digitsB[0];
                // Remembered for the next exercise's units draw.
                excludedDigitA=digitsA[0];
                excludedDigitB=digitsB[0];

                stateA[0]=0;
                changedA[0]=true;

                stateB[0]=0;
                changedB[0]=true;
            }

            if(digitCount>=2){
                if(digitCount==2){
                    // Top column for two digits: redrawn until the whole A is at least the whole
                    // B.
                    while(true) {
                        digitsB[1] = (char) (Math.random() * 10);
                        digitsA[1] = (char) (Math.random() * 10);
                        //Evita cifras Negativas.
                        if(operandA+(digitsA[1]*10)>=operandB+(digitsB[1]*10)){
                            break;
                        }
                    }
                } else{
                    // Not the top column, so any pair is allowed.
                    digitsB[1]=(char)(Math.random()*10);
                    digitsA[1]=(char)(Math.random()*10);
                }

                operandA+=(digitsA[1]*10);
                operandB+=(digitsB[1]*10);

                stateA[1]=0;
                changedA[1]=true;

                stateB[1]=0;
                changedB[1]=true;
            }
            if(digitCount>=3){
                if(digitCount==3){
                    // Top column for three digits, with the same whole-value check.
                    while(true) {
                        digitsB[2] = (char) (Math.random() * 10);
                        digitsA[2] = (char) (Math.random() * 10);
                        //Evita cifras Negativas.
                        if(operandA+(digitsA[2])*100>=operandB+(digitsB[2]*100)){
                            break;
                        }
                    }
                } else{
                    digitsB[2]=(char)(Math.random()*10);
                    digitsA[2]=(char)(Math.random()*10);
                }
                operandA+=(digitsA[2]*100);
                operandB+=(digitsB[2]*100);

                stateA[2]=0;
                changedA[2]=true;

                stateB[2]=0;
                changedB[2]=true;
            }
            if(digitCount>=4){
                if(digitCount==4){
                    // Top column for four digits, with the same whole-value check.
                    while(true) {
                        digitsB[3] = (char) (Math.random() * 10);
                        digitsA[3] = (char) (Math.random() * 10);
                        //Evita cifras Negativas.
                        if(operandA+(digitsA[3])*1000>=operandB+(digitsB[3]*1000)){
                            break;
                        }
                    }
                } else{
                    digitsB[3]=(char)(Math.random()*10);
                    digitsA[3]=(char)(Math.random()*10);
                }
                operandA+=(digitsA[3]*1000);
                operandB+=(digitsB[3]*1000);

                stateA[3]=0;
                changedA[3]=true;

                stateB[3]=0;
                changedB[3]=true;
            }
            if(digitCount==5){
                if(digitCount==5){
                    // Top column for five digits, with the same whole-value check.
                    while(true) {
                        digitsB[4] = (char) (Math.random() * 10);
                        digitsA[4] = (char) (Math.random() * 10);
                        //Evita cifras Negativas.
                        if(operandA+(digitsA[4])*10000>=operandB+(digitsB[4]*10000)){
                            break;
                        }
                    }
                } else{
                    digitsB[4]=(char)(Math.random()*10);
                    digitsA[4]=(char)(Math.random()*10);
                }
                operandA+=(digitsA[4]*10000);
                operandB+=(digitsB[4]*10000);

                stateA[4]=0;
                changedA[4]=true;

                stateB[4]=0;
                changedB[4]=true;
            }

            // The top-column checks keep this at zero or more, so resultStr contains only digits.
            result=operandA-operandB;

            final String resultStr=String.valueOf(result);

            resultLength = resultStr.length();

            // Same top-down fill as multiplication; padding cells above the result keep state 0
            // here, unlike in addition.
            for(int i=digitsResult.length, index=0;i>0;i--){
                if(i<=resultLength){
                    digitsResult[i-1]=(char)Integer.parseInt(String.valueOf(resultStr.charAt(index++)));
                    stateResult[i-1]=0;
                    changedResult[i-1]=true;
                }else{
                    digitsResult[i-1]=0;
                    stateResult[i-1]=0;
                    changedResult[i-1]=true;
                }
            }
            // Hide first, then focus, as in the other generators.
            hideDigits();
            autoSelectFocus();

        }catch(Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:GenerarRestaAleatoria", Log.getStackTraceString(e));
        }
    }

    //Genera una suma aleatoria
    public final void generateRandomAddition(){

        // Adds two operands of digitCount digits. Only the units digits are constrained, by the
        // previous exercise. The sum is at most 99999+99999=199998, which fits the digitCount+1
        // result cells.
        try{

            if(digitCount>=1){
                do{
                    digitsA[0]=(char)(Math.random()*10);
                }while(digitsA[0] == excludedDigitA || digitsA[0] == excludedDigitB);

                do{
                    digitsB[0]=(char)(Math.random()*10);
                }while(digitsB[0] == excludedDigitA || digitsB[0] == excludedDigitB);

                operandA=digitsA[0];
                operandB=digitsB[0];

                // Remembered for the next exercise's units draw.
                excludedDigitA = digitsA[0];
                excludedDigitB = digitsB[0];

                stateA[0]=0;
                changedA[0]=true;

                stateB[0]=0;
                changedB[0]=true;
            }

            if(digitCount>=2){
                // Higher digits are free, so either operand may have leading zeros.
                digitsA[1]=(char)(Math.random()*10);
                digitsB[1]=(char)(Math.random()*10);
                operandA+=(digitsA[1]*10);
                operandB+=(digitsB[1]*10);

                stateA[1]=0;
                changedA[1]=true;

                stateB[1]=0;
                changedB[1]=true;
            }

            if(digitCount>=3){
                digitsA[2]=(char)(Math.random()*10);
                digitsB[2]=(char)(Math.random()*10);
                operandA+=(digitsA[2]*100);
                operandB+=(digitsB[2]*100);

                stateA[2]=0;
                changedA[2]=true;

                stateB[2]=0;
                changedB[2]=true;
            }

            if(digitCount>=4){
                digitsA[3]=(char)(Math.random()*10);
                digitsB[3]=(char)(Math.random()*10);
                operandA+=(digitsA[3]*1000);
                operandB+=(digitsB[3]*1000);

                stateA[3]=0;
                changedA[3]=true;

                stateB[3]=0;
                changedB[3]=true;
            }

            if(digitCount==5){
                digitsA[4]=(char)(Math.random()*10);
                digitsB[4]=(char)(Math.random()*10);
                operandA+=(digitsA[4]*10000);
                operandB+=(digitsB[4]*10000);

                stateA[4]=0;
                changedA[4]=true;

                stateB[4]=0;
                changedB[4]=true;
            }

            // Computed from the operands, which already include every column.
            result=operandA+operandB;

            final String resultStr=String.valueOf(result);

            resultLength = resultStr.length();

            // Same top-down fill as the other generators.
            for(int i=digitsResult.length, index=0;i>0;i--){
                if(i<=resultLength){
                    digitsResult[i-1]=(char)Integer.parseInt(String.valueOf(resultStr.charAt(index++)));
                    stateResult[i-1]=0;
                    changedResult[i-1]=true;
                }else{
                    digitsResult[i-1]= 0;
                    // Padding cells above the sum get state -1, so random hiding never picks the
                    // result in those columns. Hiding without the random option still marks them
                    // hidden, and the extra top cell is always hidden.
                    stateResult[i-1]=-1;
                    changedResult[i-1]=true;
                }
            }
            // Hide first, then focus.
            hideDigits();
            autoSelectFocus();

        }catch(Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:GenerarSumaAleatoria", Log.getStackTraceString(e));
        }
    }

    //Genera una operación de la tabla de multiplicar; el carácter 'A' representa el valor 10 en un dígito
    public final void generateMultiplicationTable(){
        // Builds one single-digit product for tables mode using only cell 0 of A and B; the state
        // and flag resets below touch only column 0. 'A' in a cell is read back as 10 for operandA
        // and operandB. multiplierDigit fixes A at 0 to 10, or -1 draws both factors.
        try{

            stateA[0]=0;
            changedA[0]=true;
            stateB[0]=0;
            changedB[0]=true;

            if(multiplierDigit==0){
                digitsA[0]=0;

                // Sequential B: cycleCounter goes up by one per call and wraps after 9 to -1,
                // which is shown as 'A'. Starting from 0, B runs 1, 2, ..., 9, ten, 0, 1, and so
                // on.
                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    // Random B: draws 0 to 10 and redraws while it matches any of the last eight B
                    // values, then stores it at cycleCounter and advances that index around 0 to
                    // 7.
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    // Stored before ten becomes 'A', so the buffer holds plain numbers comparable
                    // with the next draw.
                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    // 0xA is the number ten, replaced by the character 'A' for the cell.
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                // 'A' is read back as 10 for the product.
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==1){
                // Same steps as the table of 0, with A fixed at 1.
                digitsA[0]=1;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==2){
                // Same steps, with A fixed at 2.
                digitsA[0]=2;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==3){
                // Same steps, with A fixed at 3.
                digitsA[0]=3;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==4){
                // Same steps, with A fixed at 4.
                digitsA[0]=4;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==5){
                // Same steps, with A fixed at 5.
                digitsA[0]=5;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==6){
                // Same steps, with A fixed at 6.
                digitsA[0]=6;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==7){
                // Same steps, with A fixed at 7.
                digitsA[0]=7;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==8){
                // Same steps, with A fixed at 8.
                digitsA[0]=8;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==9){
                // Same steps, with A fixed at 9.
                digitsA[0]=9;

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                operandA=digitsA[0];
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==10){
                // A shows 'A' here, so operandA is set to 10 directly below instead of being read
                // from the cell.
                digitsA[0]='A';

                if(!randomDigits){
                    if(++cycleCounter >9){
                        cycleCounter=-1;
                    }
                    if(cycleCounter==-1){
                        digitsB[0]='A';
                    }else{
                        digitsB[0]=(char)cycleCounter;
                    }
                }else{
                    do{
                        digitsB[0]=(char)(Math.random()*11);

                    }while(digitsB[0]==recentDigits[0] ||
                            digitsB[0]==recentDigits[1] ||
                            digitsB[0]==recentDigits[2] ||
                            digitsB[0]==recentDigits[3] ||
                            digitsB[0]==recentDigits[4] ||
                            digitsB[0]==recentDigits[5] ||
                            digitsB[0]==recentDigits[6] ||
                            digitsB[0]==recentDigits[7]);

                    recentDigits[cycleCounter]=digitsB[0];

                    if(++cycleCounter==8){
                        cycleCounter=0;
                    }
                    if(digitsB[0]==(char)0xA){
                        digitsB[0]='A';
                    }
                }

                // Set directly, since the cell holds the character 'A', not the value ten.
                operandA=10;
                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }

            }else if(multiplierDigit==-1){

                // Both factors are drawn from 0 to 10; each is redrawn while it matches any of the
                // first seven buffer entries, and only B is written back to the buffer.
                do{
                    digitsA[0]=(char)(Math.random()*11);

                }while(digitsA[0]==recentDigits[0] ||
                        digitsA[0]==recentDigits[1] ||
                        digitsA[0]==recentDigits[2] ||
                        digitsA[0]==recentDigits[3] ||
                        digitsA[0]==recentDigits[4] ||
                        digitsA[0]==recentDigits[5] ||
                        digitsA[0]==recentDigits[6]);

                do{
                    digitsB[0]=(char)(Math.random()*11);

                }while(digitsB[0]==recentDigits[0] ||
                        digitsB[0]==recentDigits[1] ||
                        digitsB[0]==recentDigits[2] ||
                        digitsB[0]==recentDigits[3] ||
                        digitsB[0]==recentDigits[4] ||
                        digitsB[0]==recentDigits[5] ||
                        digitsB[0]==recentDigits[6]);

                // The same ring index as random B, advanced around 0 to 7.
                recentDigits[cycleCounter]=digitsB[0];

                if(++cycleCounter==8){
                    cycleCounter=0;
                }

                // Ten becomes 'A' in both cells, and the checks below turn it back into 10 for the
                // operands.
                if(digitsA[0]==(char)0xA){
                    digitsA[0]='A';
                }

                if(digitsB[0]==(char)0xA){
                    digitsB[0]='A';
                }

                if(digitsA[0]=='A'){
                    operandA=10;
                }else{
                    operandA=digitsA[0];
                }

                if(digitsB[0]=='A'){
                    operandB=10;
                }else{
                    operandB=digitsB[0];
                }
            }

            // The largest product is 10*10=100.
            result=operandA*operandB;

            final String resultStr=String.valueOf(result);

            resultLength = resultStr.length();


            // Same top-down fill. Example: 7*8=56 gives cell 1 the value 5 and cell 0 the value 6.
            for(int i=digitsResult.length, index=0;i>0;i--){
                if(i<=resultLength){
                    digitsResult[i-1]=(char)Integer.parseInt(String.valueOf(resultStr.charAt(index++)));
                    stateResult[i-1]=0;
                    changedResult[i-1]=true;
                }else{
                    digitsResult[i-1]= 0;
                    stateResult[i-1]=0;
                    changedResult[i-1]=true;
                }
            }

            // Where only two cells hold 100, this turns the stored tens digit 1 into 'A' (ten
            // tens), so they read as 100. Three or more cells already hold 1, 0 and 0.
            if(result==100 && digitsResult.length<resultLength){
                digitsResult[1]='A';
            }

            // Hide first, then focus.
            hideDigits();
            autoSelectFocus();

        }catch(Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:GenerarTablaMultiplicar", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the cell state or an error code: -10 for a row outside 1 to 3, and -11, -12 or -13
     * for a bad position in rows 1, 2 or 3. The codes lie below -1, so they cannot be mistaken for
     * a real state.
     */
    public final int getCellState(final int row,final int position){
        int returnValue=-10;

        if(row < 1 || row > 3)
            return returnValue;

        try {

            if(row == 1){
                if(position < 0 || position >= stateA.length)
                    returnValue=-11;
                else
                    returnValue=stateA[position];
            }else if(row ==2){
                if(position < 0 || position >= stateB.length)
                    returnValue=-12;
                else
                    returnValue=stateB[position];
            }else if(row==3){
                if(position < 0 || position >= stateResult.length)
                    returnValue=-13;
                else
                    returnValue=stateResult[position];
            }
        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:ObtEstDigFila", Log.getStackTraceString(e));
        }
        return returnValue;
    }

    /**
     * Returns false for a row or position out of range, the same as for an unchanged cell.
     */
    public final boolean isCellChanged(final int row,final int position){
        boolean returnValue=false;

        if(row < 1 || row > 3)
            return returnValue;

        try {

            if(row == 1){
                if(position < 0 || position >= changedA.length)
                    return returnValue;

                returnValue=changedA[position];

            }else if(row ==2){

                if (position < 0 || position >= changedB.length)
                    return returnValue;

                returnValue = changedB[position];
            }else if(row ==3){

                if(position < 0 || position >= changedResult.length)
                    return returnValue;

                returnValue = changedResult[position];
            }

        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:ObtInfoCambDigFila", Log.getStackTraceString(e));
        }
        return returnValue;
    }

    public final boolean isSignChanged(){
        return signChanged;
    }

    public final boolean isEqualsChanged(){
        return equalsChanged;
    }

    /**
     * Returns the cell count of a row, or -1 for a row outside 1 to 3; row 3 is always one longer
     * than rows 1 and 2.
     */
    public final int getRowLength(final int row){
        int returnValue=-1;

        if(row < 1 || row > 3)
            return returnValue;

        try {
            if(row == 1){
                returnValue= digitsA.length;
            }else if(row ==2){
                returnValue= digitsB.length;
            }else if(row ==3){
                returnValue= digitsResult.length;
            }
        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:ObtNumDigFila", Log.getStackTraceString(e));
        }
        return returnValue;
    }

    public final int getOffsetX(){
        return offsetX;
    }

    public final int getOffsetY(){
        return offsetY;
    }

    /**
     * Returns the stored digit value (0 to 9, or 'A' for ten) or a marker: 'Z' for a bad row or a
     * bad row-1 position, 'X' for row 2 and 'Y' for row 3. Callers must compare against these
     * characters, since a real digit is a small number, not a character '0' to '9'.
     */
    public final char getCellValue(final int row,final int position){
        char returnValue='Z';

        if(row < 1 || row > 3)
            return returnValue;

        try {
            if(row == 1){
                if(position < 0 || position >= digitsA.length)
                    returnValue='Z';
                else
                    returnValue=digitsA[position];
            }else if(row ==2){
                if(position < 0 || position >= digitsB.length)
                    returnValue='X';
                else
                    returnValue=digitsB[position];
            }else if(row ==3){
                if(position < 0 || position >= digitsResult.length)
                    returnValue='Y';
                else
                    returnValue=digitsResult[position];
            }
        }catch (Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:ObtValDigFila", Log.getStackTraceString(e));
        }
        return returnValue;
    }

    /**
     * Without random hiding, every result cell gets state 1. With it, each operand column hides
     * exactly one cell among A, B and the result, skipping rows in state -1, and the carry cell is
     * always hidden. Example: multiplication with digitCount 2 has stateB[1] at -1, so column 1
     * hides A or the result, never B.
     */
    public final void hideDigits(){

        try {

            // The old focus points into the previous exercise; clearing it keeps setFocus from
            // demoting a cell there.
            focusSet =-1;
            focusIndex=-1;

            if(!randomHiding){
                //Oculta todos los dígitos del resultado
                for(int i=digitsResult.length-1;i>=0;i--){
                    stateResult[i]=1;
                    changedResult[i]=true;
                }
            }else{
                randomHiding=true;
                //Oculta al azar un dígito de cada columna (A, B o resultado)
                for(int i=digitsResult.length-1;i>=0;i--){
                    if(i<digitCount){
                        int random;
                        // The redraw ends because no code here ever sets an A cell to -1, so
                        // drawing row A always exits the loop.
                        while(true) {
                            random = (int) (Math.random() * 3);
                            if ((random == 0 && stateA[i] == -1) || (random == 1 && stateB[i] == -1) || (random == 2 && stateResult[i] == -1)) {
                                continue;
                            }
                            break;
                        }

                        if(random==0){
                            stateA[i]=1;
                            changedA[i]=true;
                        }else if(random==1){
                            stateB[i]=1;
                            changedB[i]=true;
                        }else if(random==2){
                            stateResult[i]=1;
                            changedResult[i]=true;
                        }
                    }else{
                        //Siempre oculta el digito adicional del numero resultado.
                        stateResult[i]=1;
                        changedResult[i]=true;
                    }
                }
            }

        }catch(Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:OcultarDigitos", Log.getStackTraceString(e));
        }
    }

    final public int getDigitCount() {
        return digitCount;
    }

    /**
     * Restores the defaults and drops every array, so setDigitCount must run again before any
     * generator or cell access. excludedDigitA, excludedDigitB, recentDigits, cycleCounter,
     * multiplierDigit, randomDigits, alternate and the offsets keep their values.
     */
    public final void reset(){
        try {
            digitCount = 1;
            gameType = 0;
            randomHiding = false;
            singleLine = false;
            operandA=0;
            operandB=0 ;
            result=0;
            digitsA =null;
            digitsB =null;
            digitsResult =null;

            changedA =null;
            changedB =null;
            changedResult =null;

            stateA =null;
            stateB =null;
            stateResult =null;

            // Raised so a caller polling the flags sees the change.
            signChanged=true;
            equalsChanged=true;
            resultLength = 0;
            focusSet=-1;
            focusIndex =-1;
        }catch(Exception e){
            ErrorLogger.logError("Error_GenCalGameMates:reset", Log.getStackTraceString(e));
        }
    }
}
