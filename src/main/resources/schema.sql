-- The framework's tables, with the columns that the actions and services read or write.
create table if not exists frame_ou (
    ouguid varchar(50) primary key,
    ouname varchar(200),
    parentouguid varchar(50),
    ordernumber int
);

create table if not exists frame_user (
    userguid varchar(50) primary key,
    loginid varchar(100),
    displayname varchar(100),
    ouguid varchar(50),
    sex varchar(10),
    email varchar(100),
    fax varchar(50),
    password varchar(100),
    ordernumber int
);

create or replace view view_frame_user as
    select u.*, o.ouname from frame_user u left join frame_ou o on u.ouguid = o.ouguid;

create table if not exists frame_config_category (
    categoryguid varchar(50) primary key,
    categoryname varchar(200)
);

create table if not exists frame_config (
    sysguid varchar(50) primary key,
    configname varchar(200),
    configvalue varchar(2000),
    categoryguid varchar(50)
);

create table if not exists frame_signature (
    sysguid varchar(50) primary key,
    userguid varchar(50),
    signcontent clob
);

create table if not exists code_main (
    codeid int primary key,
    codename varchar(100)
);

create table if not exists code_items (
    itemguid varchar(50) primary key,
    codeid int,
    itemtext varchar(200),
    itemvalue varchar(200),
    ordernum int
);

create table if not exists frame_module (
    moduleguid varchar(50) primary key,
    modulecode varchar(100),
    modulename varchar(200)
);

create table if not exists frame_attach_info (
    attachguid varchar(50) primary key,
    attachfilename varchar(500),
    contenttype varchar(200),
    attachlength bigint,
    cliengguid varchar(100),
    cliengtag varchar(100),
    uploaduserguid varchar(50),
    uploaduserdisplayname varchar(100),
    uploaddatetime timestamp,
    content varbinary
);
