/*
 * Holds a logo, a name and an identity number, and masks the number for display.
 */
package com.cyrirex.hkfight.bean.local;

public class AuthMessage {

    public String logo;
    public String name;
    public String id_card;

    public AuthMessage(String logo, String name, String id_card) {
        this.logo = logo;
        this.name = name;
        this.id_card = id_card;
    }

    /**
     * Values of 8 characters or fewer come back unmasked. Longer ones keep the first 3 and last 5
     * characters, with one "*" for each character in between. An 18-character value becomes 3 + 10
     * stars + 5, so its length is kept. A null id_card makes the length call throw.
     */
    public String getId_card(){
        if (id_card.length()<=8) {
            return id_card;
        }else {
            StringBuffer buffer=new StringBuffer();
            for (int i=0;i<id_card.length()-8;i++){
                buffer.append("*");
            }
            return id_card.substring(0,3)+buffer.toString()+id_card.substring(id_card.length()-5);
        }
    }
}
