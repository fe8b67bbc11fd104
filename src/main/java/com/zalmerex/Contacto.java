/*
 * Plain data holder for one contact; the constructor sets every string to empty and every number
 * to zero, with Active and Cargado true, so no field starts out null.
 */
package com.zalmerex;

public class Contacto {

	public	int		Id;
	public	boolean Active;
	public	String	Password;
	public	String	Nombre;
	public	String	Telefono;
    public  String TelefonoInicial;
	public	String	Imagen;
	public	String	LineaEstado;
	public	String	Correo;
	public	int			Pendientes;
	//	Datos especificos de los contactos del telefono
	public 	long		ContactId;
	public 	long		PhotoId;
	public	int	TextureRegion;
	public	boolean	Cargado;
	
	public Contacto() {
		super();
		Id=0;
		Active=true;
		Password="";
		Nombre="";
		Telefono="";
        TelefonoInicial="";
		Imagen="";
		LineaEstado ="";
		Correo="";
		Pendientes=0;
		ContactId=0;
		PhotoId=0;
		TextureRegion=0;
		Cargado=true;
	}
	
	
}
