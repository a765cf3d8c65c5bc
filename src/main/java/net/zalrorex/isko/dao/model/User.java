/*
 * Holds a user's id, email and name with plain getters and setters. Unlike the other models, it
 * carries no Gson annotations.
 */
package net.zalrorex.isko.dao.model;

/**
 * A row of the users table.
 */
public class User {

    private int id;

    private String email;

    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
